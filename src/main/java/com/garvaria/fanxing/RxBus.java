/*
 * Lazily created singleton event bus built on a serialized PublishSubject. Posted events reach
 * only subscribers that are already attached. post(code, payload) wraps the pair in a CodedEvent,
 * and toObservable(code, type) unwraps the matching ones. toObservable(type) filters raw events by
 * class.
 */
package com.garvaria.fanxing;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * 用来发送消息的 RxBus
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed bus.
     */
    private static volatile RxBus sInstance;

    /**
     * PublishSubject只会把在订阅发生的时间点之后来自原始Observable的数据发射给观察者
     */
    private final Subject<Object> mEventBus = PublishSubject.create().toSerialized();


    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * Because the subject is serialized, post may be called from several threads at once.
     */
    public void post(Object event) {
        mEventBus.onNext(event);
    }
    public void post(int code,Object payload) {
        CodedEvent event = new CodedEvent(code,payload);
        mEventBus.onNext(event);
    }

    public Observable toObservable() {
        return mEventBus;
    }

    /**
     * Coded posts travel as CodedEvent objects, so asking here for the payload's class will not
     * match them.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mEventBus.ofType(eventType);
    }

    public <T> Observable<T> toObservable(final int code,final Class<T> classType){
        return mEventBus.ofType(CodedEvent.class)
                .filter(new Predicate<CodedEvent>() {
                    @Override
                    public boolean test(@NonNull CodedEvent event) {
                        // Both the code and the payload type must match. A null payload fails
                        // isInstance and is dropped.
                        return (event.code == code && classType.isInstance(event.payload));
                    }
                }).map(new Function<CodedEvent, T>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public @NonNull T apply(@NonNull CodedEvent event) throws Throwable {
                        // The filter above has already checked this cast with isInstance.
                        return (T) event.payload;
                    }
                });
    }

    static class CodedEvent
    {
        int code;
        Object payload;
        public CodedEvent(int code,Object payload)
        {
            this.code = code;
            this.payload = payload;
        }
    }
}
