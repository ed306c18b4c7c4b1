/*
 * Holds the state of the what-is-this quiz: two independent loading flags, two result LiveData and
 * an ApiService. The screens issue the requests and post their answers here, so this class runs no
 * calls and has no logic.
 */
package app.tasks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.Responses.StoreWhatQuizResponseModel;
import com.tordalio.oothuu.model.Responses.WhatQuizResponseModel;

import api.ApiClient;
import api.ApiService;

/**
 * What-is-this quiz: the puzzle request (playwhatquiz) publishes loading and result, the answer
 * request (StorePointWhat_Quizz) publishes isLoading and whatQuizResponse.
 */
public class QuizViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<WhatQuizResponseModel> result = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<StoreWhatQuizResponseModel> whatQuizResponse = new MutableLiveData<>();
    public final ApiService apiService = new ApiClient().getClient().create(ApiService.class);
}
