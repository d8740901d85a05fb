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

import io.reactivex.g;
import retrofit2.a.o;

/**
 * Endpoint versions differ per call, v1 to v3. The last path segment also names the mock asset.
 * Calls with the same last segment share one file: dailyDetail, lifestyleDetail and airDetail all
 * read mock_resp/detail.json.
 */
public interface ApiService {

    /**
     * nowWeather and citiesNow both read mock_resp/now.json when mocking.
     */
    @o("api/v2/weather/now")
    g<CityNowRespModel> nowWeather(@retrofit2.a.a_2 WeatherReqModel req);

    /**
     * addCity also takes DeleteCityReqModel, so a change to that model affects both calls.
     */
    @o("api/v1/weather/user/delete_city")
    g<BaseResponseModel> deleteCity(@retrofit2.a.a_2 DeleteCityReqModel req);

    @o("api/v1/weather/user/set_current_theme")
    g<BaseResponseModel> setCurrentTheme(@retrofit2.a.a_2 SetCurrentThemeReqModel req);

    @o("api/v1/weather/user/save_cities")
    g<BaseResponseModel> saveCities(@retrofit2.a.a_2 SaveCitiesReqModel req);

    // 获取几日天气
    @o("api/v1/weather/daily/detail")
    g<DailyDetailRespModel> dailyDetail(@retrofit2.a.a_2 WeatherReqModel req);

    /**
     * Takes the base request model with no extra fields.
     */
    @o("api/v1/weather/msg/preset")
    g<PresetRespModel> presetMessage(@retrofit2.a.a_2 MyBaseRequestModel req);

    // 主题
    @o("api/v2/weather/theme/prepare_create")
    g<ThemeCreatePrepareRespModel> prepareCreateTheme(@retrofit2.a.a_2 MyBaseRequestModel req);

    /**
     * astroGeneral and astroStar use the common API, not the weather API.
     */
    @o("api/v1/common/astro/general")
    g<AllAstroGeneralRespModel> astroGeneral(@retrofit2.a.a_2 AllAstroGeneralReqModel req);

    // 主题列表
    @o("api/v3/weather/theme/list")
    g<ThemesRespModel> listThemes(@retrofit2.a.a_2 ThemesReqModel req);


    // 主题删除
    @o("api/v2/weather/theme/delete")
    g<BaseResponseModel> deleteTheme(@retrofit2.a.a_2 ThemeDeleteReqModel req);

    // 主题详情
    @o("api/v2/weather/theme/get")
    g<ThemeDetailRespModel> themeDetail(@retrofit2.a.a_2 ThemeDetailReqModel req);

    // 准备主题更新
    @o("api/v2/weather/theme/prepare_update")
    g<ThemeUpdatePrepareRespModel> prepareUpdateTheme(@retrofit2.a.a_2 ThemeUpdatePrepareReqModel req);

    // 更新主题
    @o("api/v2/weather/theme/update")
    g<ThemeUpdateRespModel> updateTheme(@retrofit2.a.a_2 ThemeUpdateReqModel req);

    // 创建主题
    @o("api/v3/weather/theme/create")
    g<ThemeCreateRespModel> createTheme(@retrofit2.a.a_2 ThemeCreateReqModel req);

    // 天气详情
    @o("api/v1/weather/today")
    g<WeatherRespModel> todayWeather(@retrofit2.a.a_2 WeatherReqModel req);


    // 星座总运
    @o("api/v1/common/astro/star")
    g<AllAstroStarRespModel> astroStar(@retrofit2.a.a_2 AllAstroStarReqModel req);

    // 中国日历
    @o("api/v1/common/chinese_calendar")
    g<ChineseCalendarRespModel> chineseCalendar(@retrofit2.a.a_2 ChineseCalendarReqModel req);

    // 生活指数
    @o("api/v1/weather/lifestyle/detail")
    g<LifestyleDeatilRespModel> lifestyleDetail(@retrofit2.a.a_2 LifestyleDetailReqModel req);

    // 空气质量
    @o("api/v2/weather/air/detail")
    g<AirDetailRespModel> airDetail(@retrofit2.a.a_2 WeatherReqModel req);

    // 天气特征
    @o("api/v1/weather/brief")
    g<BriefRespModel> briefWeather(@retrofit2.a.a_2 WeatherReqModel req);

    // 气象预警
    @o("api/v2/weather/alarms")
    g<AlarmDetailRespModel> alarmDetail(@retrofit2.a.a_2 WeatherReqModel req);

    // 视频预报
    @o("api/v1/weather/video/forecast")
    g<VideoForecastRespModel> videoForecast(@retrofit2.a.a_2 VideoForecastReqModel req);

    // 增加一个城市在我的关注中
    @o("api/v1/weather/user/add_city")
    g<BaseResponseModel> addCity(@retrofit2.a.a_2 DeleteCityReqModel req);

    // 城市搜索
    @o("api/v1/city/search")
    g<CitySearchRespModel> citySearch(@retrofit2.a.a_2 CitySearchReqModel req);

    // 查询多个城市天气
    @o("api/v1/weather/cities/now")
    g<CitiesNowRespModel> citiesNow(@retrofit2.a.a_2 CitiesNowReqModel req);

    // 推送绑定
    @o("api/v1/push/bind")
    g<BaseResponseModel> pushBind(@retrofit2.a.a_2 PushBindReqModel req);

    // 意见反馈
    @o("api/v1/weather/feedback")
    g<FeedbackRespModel> submitFeedback(@retrofit2.a.a_2 FeedbackReqModel req);


    // 分享
    @o("api/v1/common/setting/share")
    g<ShareRespModel> shareSetting(@retrofit2.a.a_2 ShareReqModel req);

    /**
     * Widget data has its own request and response models.
     */
    @o("api/v1/weather/widget")
    g<WeatherWidgetRespModel> weatherWidget(@retrofit2.a.a_2 WeatherWidgetReqModel req) ;


}
