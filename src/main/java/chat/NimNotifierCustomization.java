/*
 * Supplies notification text for received and revoked messages. Each request runs its own
 * coroutine task with runBlocking on the calling thread, so every make method waits until the task
 * yields a string. Each task gets the shared owner service plus the nick or revoking account and
 * the message.
 */
package chat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 收到消息后通知相关事项定制器类. <p>
 * 各项文本通过阻塞执行对应的协程任务生成.
 */
public final class NimNotifierCustomization implements MessageNotifierCustomization {
    public NimNotifierCustomization(final NimSdkService api) {
        owner = api;
    }

    @Override
    public String makeNotifyContent(final String nick, final IMMessage message) {
        try {
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new NotifyContentTask(owner, nick, message, null));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }


    @Override
    public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
        try {
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RevokeMsgTipTask(owner, revokeAccount, item, null));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }


    @Override
    public String makeTicker(final String nick, final IMMessage message) {
        try {
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new TickerTask(owner, nick, message, null));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }


    @Override
    public String makeCategory(final IMMessage imMessage) {
        // No category is supplied, and null is returned for every message.
        return null;
    }


    public final NimSdkService owner;
}
