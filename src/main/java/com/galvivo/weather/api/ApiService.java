/*
 * Declares the app's backend calls as Retrofit POST endpoints: each method sends its request model
 * as the body and returns an RxJava Observable of the parsed response model. Paths have no leading
 * slash, so Retrofit appends them to the base URL's own path rather than replacing it. Six calls
 * send the same WeatherReqModel: getCityNow, getDailyDetail, getWeather, getAirDetail, getBrief
 * and getAlarmDetail. City list edits, theme selection and deletion, and push binding only get a
 * BaseResponseModel back. With an RxJava call adapter, the request runs when the Observable is
 * subscribed, not when the method is called.
 */
package com.galvivo.weather.api;

import com.galvivo.weather.model.AirDetailRespModel;
import com.galvivo.weather.model.AlarmDetailRespModel;
import com.galvivo.weather.model.AllAstroGeneralReqModel;
import com.galvivo.weather.model.AllAstroGeneralRespModel;
import com.galvivo.weather.model.AllAstroStarReqModel;
import com.galvivo.weather.model.AllAstroStarRespModel;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.model.ChineseCalendarReqModel;
import com.galvivo.weather.model.ChineseCalendarRespModel;
import com.galvivo.weather.model.CitiesNowReqModel;
import com.galvivo.weather.model.CitiesNowRespModel;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.model.CitySearchReqModel;
import com.galvivo.weather.model.CitySearchRespModel;
import com.galvivo.weather.model.DailyDetailRespModel;
import com.galvivo.weather.model.DeleteCityReqModel;
import com.galvivo.weather.model.FeedbackReqModel;
import com.galvivo.weather.model.FeedbackRespModel;
import com.galvivo.weather.model.LifestyleDeatilRespModel;
import com.galvivo.weather.model.LifestyleDetailReqModel;
import com.galvivo.weather.model.MyBaseRequestModel;
import com.galvivo.weather.model.PresetRespModel;
import com.galvivo.weather.model.PushBindReqModel;
import com.galvivo.weather.model.SaveCitiesReqModel;
import com.galvivo.weather.model.SetCurrentThemeReqModel;
import com.galvivo.weather.model.ShareReqModel;
import com.galvivo.weather.model.ShareRespModel;
import com.galvivo.weather.model.ThemeCreatePrepareRespModel;
import com.galvivo.weather.model.ThemeCreateReqModel;
import com.galvivo.weather.model.ThemeCreateRespModel;
import com.galvivo.weather.model.ThemeDeleteReqModel;
import com.galvivo.weather.model.ThemeDetailReqModel;
import com.galvivo.weather.model.ThemeDetailRespModel;
import com.galvivo.weather.model.ThemeUpdatePrepareReqModel;
import com.galvivo.weather.model.ThemeUpdatePrepareRespModel;
import com.galvivo.weather.model.ThemeUpdateReqModel;
import com.galvivo.weather.model.ThemeUpdateRespModel;
import com.galvivo.weather.model.ThemesReqModel;
import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.model.VideoForecastReqModel;
import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.WeatherWidgetReqModel;
import com.galvivo.weather.model.WeatherWidgetRespModel;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoint versions differ per call, v1 to v3. The last path segment also names the mock asset.
 * Calls with the same last segment share one file: getDailyDetail, getLifestyleDetail and getAirDetail all
 * read mock_resp/detail.json.
 */
public interface ApiService {

    /**
     * getCityNow and getCitiesNow both read mock_resp/now.json when mocking.
     */
    @POST("api/v2/weather/now")
    Observable<CityNowRespModel> getCityNow(@Body WeatherReqModel req);

    /**
     * DeleteCityReqModel is also the body of addCity, so a field added to it goes out on both
     * calls. In mock mode this path reads mock_resp/delete_city.json, which is a different asset
     * from theme deletion, whose last segment is just delete.
     */
    @POST("api/v1/weather/user/delete_city")
    Observable<BaseResponseModel> deleteCity(@Body DeleteCityReqModel req);

    /**
     * Returns a BaseResponseModel, like the other weather/user endpoints. In mock mode it is
     * served from mock_resp/set_current_theme.json.
     */
    @POST("api/v1/weather/user/set_current_theme")
    Observable<BaseResponseModel> setCurrentTheme(@Body SetCurrentThemeReqModel req);

    /**
     * Takes its own SaveCitiesReqModel, unlike addCity and deleteCity, which both send a
     * DeleteCityReqModel. In mock mode it is served from mock_resp/save_cities.json.
     */
    @POST("api/v1/weather/user/save_cities")
    Observable<BaseResponseModel> saveCities(@Body SaveCitiesReqModel req);

    // 获取几日天气
    @POST("api/v1/weather/daily/detail")
    Observable<DailyDetailRespModel> getDailyDetail(@Body WeatherReqModel req);

    /**
     * getPreset and getCreatePrepare are the only calls here whose body is declared as the plain
     * MyBaseRequestModel. In mock mode this one reads mock_resp/preset.json.
     */
    @POST("api/v1/weather/msg/preset")
    Observable<PresetRespModel> getPreset(@Body MyBaseRequestModel req);

    // 主题
    @POST("api/v2/weather/theme/prepare_create")
    Observable<ThemeCreatePrepareRespModel> getCreatePrepare(@Body MyBaseRequestModel req);

    /**
     * getAllAstro and getAllAstroStar use the common API, not the weather API.
     */
    @POST("api/v1/common/astro/general")
    Observable<AllAstroGeneralRespModel> getAllAstro(@Body AllAstroGeneralReqModel req);

    // 主题列表
    @POST("api/v3/weather/theme/list")
    Observable<ThemesRespModel> getThemes(@Body ThemesReqModel req);


    // 主题删除
    @POST("api/v2/weather/theme/delete")
    Observable<BaseResponseModel> deleteTheme(@Body ThemeDeleteReqModel req);

    // 主题详情
    @POST("api/v2/weather/theme/get")
    Observable<ThemeDetailRespModel> getThemeDetail(@Body ThemeDetailReqModel req);

    // 准备主题更新
    @POST("api/v2/weather/theme/prepare_update")
    Observable<ThemeUpdatePrepareRespModel> getUpdatePrepare(@Body ThemeUpdatePrepareReqModel req);

    // 更新主题
    @POST("api/v2/weather/theme/update")
    Observable<ThemeUpdateRespModel> updateTheme(@Body ThemeUpdateReqModel req);

    // 创建主题
    @POST("api/v3/weather/theme/create")
    Observable<ThemeCreateRespModel> createTheme(@Body ThemeCreateReqModel req);

    // 天气详情
    @POST("api/v1/weather/today")
    Observable<WeatherRespModel> getWeather(@Body WeatherReqModel req);


    // 星座总运
    @POST("api/v1/common/astro/star")
    Observable<AllAstroStarRespModel> getAllAstroStar(@Body AllAstroStarReqModel req);

    // 中国日历
    @POST("api/v1/common/chinese_calendar")
    Observable<ChineseCalendarRespModel> getChineseCalendar(@Body ChineseCalendarReqModel req);

    // 生活指数
    @POST("api/v1/weather/lifestyle/detail")
    Observable<LifestyleDeatilRespModel> getLifestyleDetail(@Body LifestyleDetailReqModel req);

    // 空气质量
    @POST("api/v2/weather/air/detail")
    Observable<AirDetailRespModel> getAirDetail(@Body WeatherReqModel req);

    // 天气特征
    @POST("api/v1/weather/brief")
    Observable<BriefRespModel> getBrief(@Body WeatherReqModel req);

    // 气象预警
    @POST("api/v2/weather/alarms")
    Observable<AlarmDetailRespModel> getAlarmDetail(@Body WeatherReqModel req);

    // 视频预报
    @POST("api/v1/weather/video/forecast")
    Observable<VideoForecastRespModel> getVideoForecast(@Body VideoForecastReqModel req);

    // 增加一个城市在我的关注中
    @POST("api/v1/weather/user/add_city")
    Observable<BaseResponseModel> addCity(@Body DeleteCityReqModel req);

    // 城市搜索
    @POST("api/v1/city/search")
    Observable<CitySearchRespModel> searchCity(@Body CitySearchReqModel req);

    // 查询多个城市天气
    @POST("api/v1/weather/cities/now")
    Observable<CitiesNowRespModel> getCitiesNow(@Body CitiesNowReqModel req);

    // 推送绑定
    @POST("api/v1/push/bind")
    Observable<BaseResponseModel> pushBind(@Body PushBindReqModel req);

    // 意见反馈
    @POST("api/v1/weather/feedback")
    Observable<FeedbackRespModel> submitFeedback(@Body FeedbackReqModel req);


    // 分享
    @POST("api/v1/common/setting/share")
    Observable<ShareRespModel> getShare(@Body ShareReqModel req);

    /**
     * This is the only call that takes a WeatherWidgetReqModel. In mock mode it reads
     * mock_resp/widget.json; if that asset cannot be opened, the interceptor falls back to the
     * real request.
     */
    @POST("api/v1/weather/widget")
    Observable<WeatherWidgetRespModel> getWidgetWeather(@Body WeatherWidgetReqModel req) ;


}
