package com.uh.hospital.mydynamic;

public interface SubscriberOnNextListener {
     void onNext(String response);

     void onError(String info);


}
