/*
 * Retrofit interface that sends GET auth/logout with the access token as the Authorization header.
 */
package com.garbevan.voicerecorder.data.rest;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IApiService {
    @GET("auth/logout")
    Observable<Object> logOutUser(@Header("Authorization") String accessToken);
}
