// Stand-in for the Artemis network-diagnosis library's task-result callback.
package com.netease.yunxin.artemis.Artemis;

public interface YXArtemisRunTaskCallback {
    void onCompleted(String result);
}
