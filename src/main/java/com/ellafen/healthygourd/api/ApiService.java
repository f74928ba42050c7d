/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a POST to a path
 * relative to BaseUrl.HOST, with the argument as the request body. Most bodies are a RequestBean
 * serialized to JSON by the Gson converter. The two upload calls pass a MultipartBody, which
 * Retrofit sends unchanged, and SaveDisease posts a DiseaseBean. Every method returns a Flowable
 * from the RxJava2 adapter, so a request is sent only when the Flowable is subscribed, and again
 * on each new subscription. Gson parses the reply into ResponseData with the declared payload
 * type. Several paths are declared more than once with different payload types, so the same server
 * reply is decoded into whichever bean the caller's method names.
 */
package com.ellafen.healthygourd.api;

import com.ellafen.healthygourd.bean.AllergenBean;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.BannerBean;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.CommunicationBean;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.DocEffectBean;
import com.ellafen.healthygourd.bean.DocEffectElasticBean;
import com.ellafen.healthygourd.bean.DoctorBean;
import com.ellafen.healthygourd.bean.DoctorData;
import com.ellafen.healthygourd.bean.DoctorEfficacyBean;
import com.ellafen.healthygourd.bean.DoctorScreenDisBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.DrugSearchBean;
import com.ellafen.healthygourd.bean.EffectDetailBean;
import com.ellafen.healthygourd.bean.EfficacyUpdatedBean;
import com.ellafen.healthygourd.bean.FeedBackBean;
import com.ellafen.healthygourd.bean.FocusReanBean;
import com.ellafen.healthygourd.bean.ForgetPwdBean;
import com.ellafen.healthygourd.bean.HealthArchivesAnalysisBean;
import com.ellafen.healthygourd.bean.HealthSilkBagDetailBean;
import com.ellafen.healthygourd.bean.HospAllDocBean;
import com.ellafen.healthygourd.bean.HospBean;
import com.ellafen.healthygourd.bean.HospKindBean;
import com.ellafen.healthygourd.bean.HospKindSecondBean;
import com.ellafen.healthygourd.bean.HospitalLeveBean;
import com.ellafen.healthygourd.bean.IndexSearchDiagnosisBean;
import com.ellafen.healthygourd.bean.IndexSearchDocBean;
import com.ellafen.healthygourd.bean.IndexSearchSymBean;
import com.ellafen.healthygourd.bean.LabSubBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.MessageBean;
import com.ellafen.healthygourd.bean.ModifyNoticeBean;
import com.ellafen.healthygourd.bean.MsgBean;
import com.ellafen.healthygourd.bean.MyIllnessBean;
import com.ellafen.healthygourd.bean.NewsBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.PatientDataAnalysisBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.PatientElasticBean;
import com.ellafen.healthygourd.bean.PatientExperienceListBean;
import com.ellafen.healthygourd.bean.PatientListByDiseaseBean;
import com.ellafen.healthygourd.bean.ReferenceDiseaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResetPwdBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SaveDiseaseBean;
import com.ellafen.healthygourd.bean.ShowHealthyBean;
import com.ellafen.healthygourd.bean.SilkBagListBean;
import com.ellafen.healthygourd.bean.SilkbagListByDiseaseIdBean;
import com.ellafen.healthygourd.bean.SystemMessageNoticeBean;
import com.ellafen.healthygourd.bean.SystemNoticeBean;
import com.ellafen.healthygourd.bean.SystemNoticeContentBean;
import com.ellafen.healthygourd.bean.TagBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * The payload is parsed as a LoginBean, and ApiManager's cookie jar stores any cookies this
     * response sets, for later calls to the same host.
     */
    @POST("m/login")
    Flowable<ResponseData<LoginBean>> Login(@Body RequestBean body);

    @POST("m/register")
    Flowable<ResponseData<LoginBean>> registerForm(@Body RequestBean body);

    @POST("m/savePatient")
    Flowable<ResponseData<LoginBean>> create(@Body RequestBean body);


    @POST("m/perfectPatient")
    Flowable<ResponseData<LoginBean>> perfect(@Body RequestBean body);

    @POST("m/devLogin")
    Flowable<ResponseData<LoginBean>> devLogin(@Body RequestBean body);

    /**
     * Register and password reset use separate SMS paths, getMsg and getResetMsg, but both decode
     * the reply as MsgBean.
     */
    @POST("m/sendSms")
    Flowable<ResponseData<MsgBean>> getMsg(@Body RequestBean body);


    @POST("m/sendResetPwdSms")
    Flowable<ResponseData<MsgBean>> getResetMsg(@Body RequestBean body);

    @POST("m/forgetPwd")
    Flowable<ResponseData<ForgetPwdBean>> modify(@Body RequestBean body);

    @POST("m/resetPwd")
    Flowable<ResponseData<ResetPwdBean>> reset(@Body RequestBean body);

    /**
     * Same path, body and payload type as getSetting below, so the two calls differ only in name.
     */
    @POST("m/perfectCustomer")
    Flowable<ResponseData<LoginBean>> information(@Body RequestBean body);

    /**
     * A MultipartBody is already a RequestBody, so it bypasses the Gson converter; the caller must
     * build the form parts and their content types. The payload is decoded as a plain String.
     */
    @POST("m/avatar")
    Flowable<ResponseData<java.lang.String>> uploadAvatar(@Body MultipartBody body);

    @POST("m/perfectCustomer")
    Flowable<ResponseData<LoginBean>> getSetting(@Body RequestBean body);

    @POST("m/trackList")
    Flowable<ResponseData<ContinuUpdateDetailBean>> trackList(@Body RequestBean body);

    @POST("m/allergy")
    Flowable<ResponseData<AllergenBean>> AddAllergen(@Body RequestBean body);

    /**
     * The payload is a JSON array decoded into List<LoginBean>, the element type that
     * WhosCaseAdapter binds.
     */
    @POST("m/patientList")
    Flowable<ResponseData<List<LoginBean>>> showWhosCase(@Body RequestBean body);

    /**
     * Shares its path with getShowHealthy below; the same reply is read either as
     * ReferenceDiseaseBean or as ShowHealthyBean.
     */
    @POST("m/queryDiseaseByPatientId")
    Flowable<ResponseData<ReferenceDiseaseBean>> GetDiseaseListByPatientId(@Body RequestBean body);

    @POST("m/queryDiseaseByPatientId")
    Flowable<ResponseData<ShowHealthyBean>> getShowHealthy(@Body RequestBean body);

    @POST("m/uploadPictures")
    Flowable<ResponseData<java.lang.String>> uploadImages(@Body MultipartBody body);

    /**
     * The only call here whose body is a DiseaseBean; Gson writes that bean's fields directly as
     * the JSON body.
     */
    @POST("m/disease")
    Flowable<ResponseData<SaveDiseaseBean>> SaveDisease(@Body DiseaseBean diseaseBean);

    /**
     * m/indexSearch is declared three times. By default Gson fills only the fields a bean declares
     * and skips the rest, so a caller gets useful data only from the variant whose bean matches
     * the shape of the reply.
     */
    @POST("m/indexSearch")
    Flowable<ResponseData<IndexSearchDocBean>> indexSearchDoc(@Body RequestBean body);

    @POST("m/indexSearch")
    Flowable<ResponseData<IndexSearchSymBean>> indexSearchSy(@Body RequestBean body);

    @POST("m/indexSearch")
    Flowable<ResponseData<IndexSearchDiagnosisBean>> indexSearch(@Body RequestBean body);

    /**
     * Three declarations share m/doctorOrHosptalSearch. The List<List<...>> forms below expect the
     * data field to be an array of arrays, while this one expects a single MsgBean object.
     */
    @POST("m/doctorOrHosptalSearch")
    Flowable<ResponseData<MsgBean>> doctorOrHosptalSearch(@Body RequestBean body);

    @POST("m/doctorOrHosptalSearch")
    Flowable<ResponseData<List<List<HospBean>>>> mHosptalSearch(@Body RequestBean body);

    @POST("m/doctorOrHosptalSearch")
    Flowable<ResponseData<List<List<DoctorBean>>>> mdoctorSearch(@Body RequestBean body);
    /**
     * Also expects an array of arrays, here of TagBean.
     */
    @POST("m/searchTag")
    Flowable<ResponseData<List<List<TagBean>>>> searchTag(@Body RequestBean body);

    /**
     * Retrofit passes the full generic return type to Gson, so PageBean's element type, here
     * DrugSearchBean, is known when the reply is parsed.
     */
    @POST("m/medicinelist")
    Flowable<ResponseData<PageBean<DrugSearchBean>>> searchDrugList(@Body RequestBean body);

    @POST("m/banner")
    Flowable<ResponseData<List<BannerBean>>> GetBannerList(@Body RequestBean body);

    @POST("m/diseaseListByAttention")
    Flowable<ResponseData<MyIllnessBean>> getMyIllness(@Body RequestBean body);

    /**
     * The delete calls that declare ResponseData<Integer> expect a number in the data field; a
     * different JSON shape there makes the parse fail.
     */
    @POST("m/deleteDisease")
    Flowable<ResponseData<Integer>> mdeleteDisease(@Body RequestBean body);

    @POST("m/effectListByAttention")
    Flowable<ResponseData<DoctorEfficacyBean>> getDoctorEfficacyList(@Body RequestBean body);

    @POST("m/searchNews")
    Flowable<ResponseData<List<NewsBean>>> GetNewsList(@Body RequestBean body);

    /**
     * Attention and mattention are identical apart from their names: same path, body and payload
     * type.
     */
    @POST("m/attention")
    Flowable<ResponseData<AttentionBean>> Attention(@Body RequestBean body);

    @POST("m/attention")
    Flowable<ResponseData<AttentionBean>> mattention(@Body RequestBean body);

    @POST("m/countMessage")
    Flowable<ResponseData<MessageBean>> receiveMessage(@Body RequestBean body);

    @POST("m/hospitalLeveList")
    Flowable<ResponseData<List<HospitalLeveBean>>> GetHospitalLeveList(@Body RequestBean body);

    @POST("m/saveFeedback")
    Flowable<ResponseData<FeedBackBean>> feedBack(@Body RequestBean body);

    @POST("m/queryIsRead")
    Flowable<ResponseData<FocusReanBean>> queryIsRead(@Body RequestBean body);

    /**
     * Shares m/modifyNotice with noticeIsRead; the reply is read as ModifyNoticeBean here and as
     * SystemMessageNoticeBean there.
     */
    @POST("m/modifyNotice")
    Flowable<ResponseData<ModifyNoticeBean>> changeIsRead(@Body RequestBean body);

    @POST("m/saveMedicine")
    Flowable<ResponseData<BaseBean>> msaveMedicine(@Body RequestBean body);

    /**
     * String payloads, as here, are decoded by Gson straight from the data field.
     */
    @POST("m/deletesilkbag")
    Flowable<ResponseData<String>> DeleteSilkBag(@Body RequestBean body);

    @POST("m/delSysMessage")
    Flowable<ResponseData<String>> delSysMessage(@Body RequestBean body);

    @POST("m/savesilkbag")
    Flowable<ResponseData<String>> AddSilkBag(@Body RequestBean body);

    @POST("m/deleteDrugByDiseaseId")
    Flowable<ResponseData<String>> deleteDrugByDiseaseId(@Body RequestBean body);

    @POST("m/silkbagdetail")
    Flowable<ResponseData<HealthSilkBagDetailBean>> GetSilkBagDetail(@Body RequestBean body);

    /**
     * The payload type is the nested class PatientDetailBean.SilkBagBean, so the reply carries a
     * single bag entry, not a full patient detail.
     */
    @POST("m/updatesilkbag")
    Flowable<ResponseData<PatientDetailBean.SilkBagBean>> UpdateSilkBag(@Body RequestBean body);

    @POST("m/queryDrugByDiseaseId")
    Flowable<ResponseData<List<DrugBean>>> queryDrugByDiseaseId(@Body RequestBean body);

    @POST("m/choicedisease")
    Flowable<ResponseData<List<EffectDetailBean>>> SilkBagSelectDis(@Body RequestBean body);

    @POST("m/doctorStatistics")
    Flowable<ResponseData<List<DoctorData>>> GetDoctorData(@Body RequestBean body);

    @POST("m/medicineStatistics")
    Flowable<ResponseData<List<PatientDataAnalysisBean>>> GetPatientDataList(@Body RequestBean body);

    @POST("m/querySilkbagByDiagnosisId")
    Flowable<ResponseData<PageBean<SilkbagListByDiseaseIdBean>>> GetSilkbagListByDiseaseId(@Body RequestBean body);

    @POST("m/querySilkbagPageList")
    Flowable<ResponseData<PageBean<SilkBagListBean>>> HealthSilkBagList(@Body RequestBean body);

    @POST("m/noticeList")
    Flowable<ResponseData<PageBean<CommunicationBean>>> getCommunicationList(@Body RequestBean body);

    @POST("m/queryPatientInfo")
    Flowable<ResponseData<PatientListByDiseaseBean>> QurePatientListByDisease(@Body RequestBean body);

    /**
     * Shares m/queryDiseaseDetial with mqueryDiseaseDetial, which reads the reply as
     * DiseaseDetailBean instead.
     */
    @POST("m/queryDiseaseDetial")
    Flowable<ResponseData<PatientDetailBean>> GetPatientDetail(@Body RequestBean body);

    @POST("m/updateReadStatus")
    Flowable<ResponseData<String>> updateReadStatus(@Body RequestBean body);

    @POST("m/queryMessagePage")
    Flowable<ResponseData<SystemNoticeBean>> getSystemNoticeList(@Body RequestBean body);

    @POST("m/detailMessage")
    Flowable<ResponseData<SystemNoticeContentBean>> getSystemNoticeContent(@Body RequestBean body);

    @POST("m/modifyNotice")
    Flowable<ResponseData<SystemMessageNoticeBean>> noticeIsRead(@Body RequestBean body);

    @POST("m/patientMedicineStatistics")
    Flowable<ResponseData<List<HealthArchivesAnalysisBean>>> GetPatientMedicineStatistics(@Body RequestBean body);

    @POST("m/deleteUseFulOrComment")
    Flowable<ResponseData<String>> delMessage(@Body RequestBean body);

    @POST("m/saveIatrology")
    Flowable<ResponseData<BaseBean>> msaveIatrology(@Body RequestBean body);

    @POST("m/updateIatrology")
    Flowable<ResponseData<BaseBean>> mupdateIatrology(@Body RequestBean body);

    /**
     * mcomment and museFul decode their replies into nested classes of
     * ContinuUpdateDetailBean.TrackBean.
     */
    @POST("m/comment")
    Flowable<ResponseData<ContinuUpdateDetailBean.TrackBean.CommentsBean>> mcomment(@Body RequestBean body);

    @POST("m/useFul")
    Flowable<ResponseData<ContinuUpdateDetailBean.TrackBean.UsefulsBean>> museFul(@Body RequestBean body);

    @POST("m/deleteComment")
    Flowable<ResponseData<String>> deleteMcomment(@Body RequestBean body);

    @POST("m/updateMedicine")
    Flowable<ResponseData<BaseBean>> mupdateMedicine(@Body RequestBean body);

    @POST("m/deleteMedicine")
    Flowable<ResponseData<Integer>> mdeleteMedicine(@Body RequestBean body);

    @POST("m/updateDisease")
    Flowable<ResponseData<BaseBean>> mupdateDisease(@Body RequestBean body);

    @POST("m/savePulse")
    Flowable<ResponseData<BaseBean>> msavePulse(@Body RequestBean body);

    @POST("m/deletePulse")
    Flowable<ResponseData<Integer>> mdeletePulse(@Body RequestBean body);

    @POST("m/savePressure")
    Flowable<ResponseData<BaseBean>> msavePressure(@Body RequestBean body);

    @POST("m/deletePressure")
    Flowable<ResponseData<Integer>> mdeletePressure(@Body RequestBean body);

    @POST("m/saveTemperature")
    Flowable<ResponseData<BaseBean>> msaveTemperature(@Body RequestBean body);

    @POST("m/deleteTemperature")
    Flowable<ResponseData<Integer>> mdeleteTemperature(@Body RequestBean body);

    @POST("m/saveTrack")
    Flowable<ResponseData<BaseBean>> msaveTrack(@Body RequestBean body);

    @POST("m/deleteTrack")
    Flowable<ResponseData<Integer>> mdeleteTrack(@Body RequestBean body);

    /**
     * GetDocEffectList and getEfficacyList use different paths but both take a RequestBean and
     * return a single bean, not a list.
     */
    @POST("m/queryPatientEffect")
    Flowable<ResponseData<DocEffectBean>> GetDocEffectList(@Body RequestBean body);

    @POST("m/querytrackByCustomer")
    Flowable<ResponseData<EfficacyUpdatedBean>> getEfficacyList(@Body RequestBean body);

    @POST("m/queryDiagnosisDepart")
    Flowable<ResponseData<DiagnosisDepartBean>> mqueryDiagnosisDepart(@Body RequestBean body);

    @POST("m/queryDiseaseDetial")
    Flowable<ResponseData<DiseaseDetailBean>> mqueryDiseaseDetial(@Body RequestBean body);

    @POST("m/updateTestResult")
    Flowable<ResponseData<Integer>> mupdateTestResult(@Body RequestBean body);

    @POST("m/queryPatientJoinAttention")
    Flowable<ResponseData<PatientExperienceListBean>> getPatientList(@Body RequestBean body);

    @POST("m/queryBloodUrine")
    Flowable<ResponseData<LabSubBean>> GetLabReportList(@Body RequestBean body);

    @POST("m/queryDiagnosisByDoctorId")
    Flowable<ResponseData<List<DoctorScreenDisBean>>> GetDiagnosisByDoctorId(@Body RequestBean body);

    /**
     * m/queryPatientEffectElastic is declared twice, yielding a list of PatientElasticBean here
     * and a list of DocEffectElasticBean below.
     */
    @POST("m/queryPatientEffectElastic")
    Flowable<ResponseData<List<PatientElasticBean>>> QurePatientListByDiseaseElastic(@Body RequestBean body);

    @POST("m/queryPatientEffectElastic")
    Flowable<ResponseData<List<DocEffectElasticBean>>> GetDocEffectListByElastic(@Body RequestBean body);

    /**
     * queryDepart1ByHospitalId and queryDepart2ByDepart1Id return lists of HospKindBean and
     * HospKindSecondBean in turn.
     */
    @POST("m/queryDepart1ByHospitalId")
    Flowable<ResponseData<List<HospKindBean>>> queryDepart1ByHospitalId(@Body RequestBean body);

    @POST("m/queryDepart2ByDepart1Id")
    Flowable<ResponseData<List<HospKindSecondBean>>> queryDepart2ByDepart1Id(@Body RequestBean body);

    /**
     * The payload is a flat List<HospBean>, unlike mHosptalSearch, which expects nested lists of
     * the same bean.
     */
    @POST("m/areaQueryHosptal")
    Flowable<ResponseData<List<HospBean>>> areaQueryHosptal(@Body RequestBean body);

    /**
     * Despite its method name, this posts to m/queryDoctorByDepart2Id and returns HospAllDocBean
     * entries.
     */
    @POST("m/queryDoctorByDepart2Id")
    Flowable<ResponseData<List<HospAllDocBean>>> queryDepart2ByDepart1Id2(@Body RequestBean body);

    /**
     * The reply is decoded as a LoginBean, like the login and profile calls.
     */
    @POST("m/caseIdentification")
    Flowable<ResponseData<LoginBean>> upLoadingCondition(@Body RequestBean body);
}
