/*
 * Sends the exercise-related POST requests for the current user and hands each parsed reply to a
 * caller-supplied SimpleObserver. Every public method builds a request bean and fills the uid from
 * UserSession. Four of the six also fill an exam id. Each method then converts the bean with
 * toRequestBody and calls the matching ExerciseService endpoint obtained in the constructor. Every
 * call chain composes RxHelper.ioMainTransformer and then RxHelper.parseTransformer before
 * subscribing. The methods return nothing, so results reach the caller only through the observer.
 */
package com.lanvedex.client.zhilin.api.exercise;

import com.lanvedex.client.zhilin.api.card.bean.request.QuestionsByCardPackageRequestBean;
import com.lanvedex.client.zhilin.api.card.bean.response.QuestionsByCardPackageResultBean;
import com.lanvedex.client.zhilin.api.exercise.bean.request.AddChapterRequestBean;
import com.lanvedex.client.zhilin.api.exercise.bean.request.ExerciseQuestionsRequestBean;
import com.lanvedex.client.zhilin.api.exercise.bean.request.RankProgressRequestBean;
import com.lanvedex.client.zhilin.api.exercise.bean.request.SaveQuestionRequestBean;
import com.lanvedex.client.zhilin.api.exercise.bean.response.ErrorQuestionsResultBean;
import com.lanvedex.client.zhilin.api.exercise.bean.response.ExerciseQuestionsResultBean;
import com.lanvedex.client.zhilin.api.exercise.bean.response.RankProgressResultBean;
import com.lanvedex.client.zhilin.api.exercise.bean.response.SavaQuestionResultBean;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.exercise.vo.UserQuestion;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ExerciseApi {
    /**
     * Retrofit service contract: each method POSTs an already-built RequestBody to a fixed path
     * and declares the type its reply is read into. addChapter declares only the plain
     * BaseResponse.
     */
    interface ExerciseService {
        @POST("/saveMyQuestion")
        Observable<SavaQuestionResultBean> saveQuestion(@Body RequestBody body);

        @POST("/getCardPackageQuestionByCardId")
        Observable<QuestionsByCardPackageResultBean> fetchQuestionsByCardId(@Body RequestBody body);

        @POST("/getChapter")
        Observable<RankProgressResultBean> fetchRankProgress(@Body RequestBody body);

        @POST("/getChallengeQuestions")
        Observable<ExerciseQuestionsResultBean> fetchChallengeQuestions(@Body RequestBody body);

        @POST("/addChapter")
        Observable<BaseResponse> addChapter(@Body RequestBody body);

        @POST("/getErrorQuestions")
        Observable<ErrorQuestionsResultBean> fetchErrorQuestions(@Body RequestBody body);
    }

    /**
     * Set once in the constructor and shared by every request method; it is package-private, so
     * other classes in this package can reach it.
     */
    ExerciseService service;

    public ExerciseApi() {
        this.service = ServiceCache.getService(ExerciseService.class);
    }

    /**
     * Private helper behind saveUserQuestions. The bean must already hold the uid and question
     * list, because this method adds nothing to it before sending.
     */
    private void saveQuestion(SaveQuestionRequestBean requestBean, SimpleObserver<SavaQuestionResultBean> observer) {
        this.service.saveQuestion(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    /**
     * Private helper behind getQuestionsByCardId; like saveQuestion, it sends the bean exactly as
     * the caller filled it.
     */
    private void queryCardPackageQuestions(QuestionsByCardPackageRequestBean requestBean, SimpleObserver<QuestionsByCardPackageResultBean> observer) {
        this.service.fetchQuestionsByCardId(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    //获取晋升进度
    public void getRankProgress(SimpleObserver<RankProgressResultBean> observer) {
        RankProgressRequestBean requestBean = new RankProgressRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        // The exam id comes from UserSession.getLoginStatus(), the same source used by the other
        // exam-scoped calls in this class.
        requestBean.setExamId(UserSession.getInstance().getLoginStatus());
        this.service.fetchRankProgress(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    //获取当前考试的挑战题
    public void getChallengeQuestions(int level, SimpleObserver<ExerciseQuestionsResultBean> observer) {
        ExerciseQuestionsRequestBean requestBean = new ExerciseQuestionsRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setExamId(UserSession.getInstance().getLoginStatus());
        // The int level goes through the int overload of setLevel, so level 3 is sent as the
        // string "3".
        requestBean.setLevel(level);
        this.service.fetchChallengeQuestions(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }


    /**
     * Records a finished chapter. exerciseLevel is stored as the bean's num, and accuracy is
     * passed through as given. The boolean result is flattened to a string flag.
     */
    public void addChapter(String exerciseLevel,String accuracy,boolean challengeResult,SimpleObserver<BaseResponse> observer){
        AddChapterRequestBean requestBean = new AddChapterRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setExamId(UserSession.getInstance().getLoginStatus());
        requestBean.setNum(exerciseLevel);
        requestBean.setAccuracy(accuracy);
        // true becomes "1" and false becomes "0"; no other value can be sent.
        requestBean.setPassCustoms(challengeResult?"1":"0");
        this.service.addChapter(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    /**
     * Reuses ExerciseQuestionsRequestBean but never calls setLevel, so its num field stays null
     * and only uid and exam id are filled.
     */
    public void getErrorQuestions(SimpleObserver<ErrorQuestionsResultBean> observer){
        ExerciseQuestionsRequestBean requestBean = new ExerciseQuestionsRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setExamId(UserSession.getInstance().getLoginStatus());
        this.service.fetchErrorQuestions(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    //保存用户试题
    public void saveUserQuestions(List<UserQuestion> userQuestions, SimpleObserver<SavaQuestionResultBean> observer) {
        // Unlike the exam-scoped calls, no exam id is set here; only the uid and the answered
        // questions go into the bean.
        SaveQuestionRequestBean requestBean = new SaveQuestionRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setQuestions(userQuestions);
        saveQuestion(requestBean, observer);
    }

    //根据习题卡获取关联试题
    public void getQuestionsByCardId(String cardId, SimpleObserver<QuestionsByCardPackageResultBean> observer) {
        // As with saving questions, no exam id is set; the request carries only the uid and the
        // card id.
        QuestionsByCardPackageRequestBean requestBean = new QuestionsByCardPackageRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setCardId(cardId);
        queryCardPackageQuestions(requestBean, observer);
    }


}
