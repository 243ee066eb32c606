/*
 * Keeps values in an in-memory list and exposes them through an rx Observable that emits the live
 * list when it is non-empty. put hands each incoming value to the subclass's isContainData with a
 * true flag before appending it, so subclasses can act on duplicates there; the value is appended
 * whatever that call returns.
 */
package com.mm.android.mobilecommon.cache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Description :以列表的方式存储到内存缓存中去的数据类型，通知观察者。
 */
public abstract class BaseMemoryCache<T1,T2> implements ICache<T1,T2> {
    public List<T2> cache = new ArrayList<>();
    @Override
    public void clearAll(){
        cache.clear();
    }

    @Override
    public void put(List<T2> values) {
        // Iterating a copy lets callers pass the cache list itself without a
        // ConcurrentModificationException from the appends.
        List<T2> addDatas = new ArrayList<>();
        addDatas.addAll(values);
        for (T2 value : addDatas) {
            isContainData(value, true);
            cache.add(value);
        }

    }

    public void clear(T2 value) {
        cache.remove(value);
    }

    public void clear(List<T2> values) {
        cache.removeAll(values);
    }

    public List<T2> getList() {
        return cache;
    }

    @Override
    public Observable get() {
        return Observable.create(new Observable.OnSubscribe<List<T2>>(){
            @Override
            public void call(Subscriber<? super List<T2>> subscriber) {
                // A non-empty cache emits the live list and then completes. An empty one
                // completes without onNext.
                if(cache.size()!=0){
                    subscriber.onNext(cache);
                    subscriber.onCompleted();
                }else{
                    subscriber.onCompleted();
                }
            }
        });
    }

    public abstract boolean isContainData(T2 data,boolean umiqueFlag);
}
