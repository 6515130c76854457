/*
 * Retrofit interface with a single GET that pages an article module list by id, returned as an
 * RxJava Observable.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.php.PhpInfomoduleList;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api2Service {

    @GET("/o2o/api/article/list/{id}")
    Observable<PhpInfomoduleList> articleList(@Path("id") int id, @Query("infoModuleStartIndex") int infoModuleStartIndex, @Query("infoModuleMaxCount") int infoModuleMaxCount);
}
