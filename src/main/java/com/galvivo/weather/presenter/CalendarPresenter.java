/*
 * Shows a Chinese-calendar entry for one date in two steps. loadCachedCalendar reads the saved
 * entry from preferences on an io thread and hands it to the view on the main thread. It then
 * always calls loadCalendar, which asks the server for the same date and, on success, overwrites
 * the cache and notifies the view again. A cache hit therefore gives the view two
 * onChineseCalendarLoaded calls for one request, and a miss gives at most one.
 */
package com.galvivo.weather.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.model.ChineseCalendarReqModel;
import com.galvivo.weather.model.ChineseCalendarRespModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.view.ChineseCalendarView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CalendarPresenter extends BasePresenter<ChineseCalendarView> implements Presenter {
    public CalendarPresenter(ChineseCalendarView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    public void loadCachedCalendar(final String date) {
        //读取缓存中日期
        Observable.create(
                new ObservableOnSubscribe<ChineseCalendarRespModel.ResultsBean>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<ChineseCalendarRespModel.ResultsBean> emitter) throws Exception {
                        // The entry is read under the caller's date string, the same key
                        // loadCalendar saves under.
                        ChineseCalendarRespModel.ResultsBean result = AppPreferences.loadChineseCalendar(view.getContext(), date);
                        if (result != null) {
                            emitter.onNext(result);
                        } else {
                            // On a miss an empty bean is emitted rather than null, because RxJava
                            // 2 rejects null items; the subscriber recognises the miss by its
                            // empty date.
                            emitter.onNext(new ChineseCalendarRespModel.ResultsBean());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChineseCalendarRespModel.ResultsBean>() {
                    @Override
                    public void accept(ChineseCalendarRespModel.ResultsBean resultsBean) throws Exception {
                        // Only a bean with a non-empty date is shown. Exceptions thrown by the
                        // view are caught so the network refresh below still starts.
                        if (!TextUtils.isEmpty(resultsBean.date)) {
                            try {
                                view.onChineseCalendarLoaded(resultsBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for both hit and miss, on the main thread, after the cached value
                        // has been handled.
                        loadCalendar(date);
                    }
                });
    }

    private void loadCalendar(final String date) {
        ChineseCalendarReqModel requestModel = new ChineseCalendarReqModel();
        requestModel.start = date;
        // Asks for a range of one day starting at date, so only results.get(0) is used below.
        requestModel.days = 1;
        // Failures stay silent: no error message, no report and no progress indicator, so a cached
        // entry already on screen stays untouched.
        ApiFactory.getApiService().getChineseCalendar(requestModel)
                .compose(new ResponseLifecycleTransformer<ChineseCalendarRespModel>(view))
                .subscribe(new BaseObserver<ChineseCalendarRespModel>(view) {
                    @Override
                    public void onSuccess(ChineseCalendarRespModel result) {
                        List<ChineseCalendarRespModel.ResultsBean> results = result.results;
                        if (results != null && results.size() > 0) {
                            AppPreferences.saveChineseCalendar(view.getContext(), results.get(0), date);
                            view.onChineseCalendarLoaded(results.get(0));
                        }
                    }
                }.setShowErrorMessage(false)
                .setReportEnabled(false)
                .setShowProgress(false)
                );
    }
}
