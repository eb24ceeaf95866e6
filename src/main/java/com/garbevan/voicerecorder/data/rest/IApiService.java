package com.garbevan.voicerecorder.data.rest;

import a.b.e_2;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Retrofit endpoints; the token goes in the Authorization header.
 */
public interface IApiService {
    @GET("auth/logout")
    e_2<Object> logOutUser(@Header("Authorization") String accessToken);
}
