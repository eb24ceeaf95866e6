package com.garbevan.voicerecorder.data;

import com.garbevan.voicerecorder.data.rest.IApiService;

/** Data access interface that exposes the API service methods */

public interface DataManager extends IApiService {
}
