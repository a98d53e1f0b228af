package com.uh.hospital.mydynamic;

/**
 * Callbacks of a request that answers text; T names the reply type that the caller expects.
 */
public interface SubscriberOnNextListener<T> {
     /**
      * The reply arrives as raw text; turning it into T is left to the implementer.
      */
     void onNext(String response);

     void onError(String info);


}
