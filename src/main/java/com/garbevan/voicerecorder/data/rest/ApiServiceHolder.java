/*
 * Holds an IApiService reference that can be replaced through setApiService.
 */
package com.garbevan.voicerecorder.data.rest;

public final class ApiServiceHolder {

    private IApiService apiService;

    public final void setApiService(IApiService apiService) {
        this.apiService = apiService;

    }
}
