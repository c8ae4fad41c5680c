/*
 * Builds a QChatObserver on a ChatroomCore. The test checks that the observer registers an
 * SdkInitializedCallback as the core's first init callback, owned by the observer, with kind 17.
 * It also checks that each of its fourteen handler fields points back to the observer with a kind
 * of its own.
 */
package app.nim.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callback.SdkInitializedCallback;
import chatroom.ChatroomCore;
import embedding.DartMessenger;

@RunWith(RobolectricTestRunner.class)
public class QChatObserverTest {
  @Test
  public void registersItsInitCallbackAndFourteenHandlers() {
    ChatroomCore core = new ChatroomCore(RuntimeEnvironment.getApplication(), new DartMessenger());
    QChatObserver observer = new QChatObserver(RuntimeEnvironment.getApplication(), core);
    SdkInitializedCallback callback = (SdkInitializedCallback) core.initCallbacks.get(0);
    assertSame(observer, callback.owner);
    assertEquals(17, callback.kind);
    assertEquals("QChatObserver", observer.getServiceName());
    Set<Integer> kinds = new HashSet<>();
    for (QChatHandler handler : new QChatHandler[] {observer.sessionHandler, observer.loginHandler, observer.logoutHandler,
        observer.connectionHandler, observer.statusHandler, observer.muteHandler, observer.recordHandler, observer.fileHandler,
        observer.pollHandler, observer.messageHandler, observer.memberHandler, observer.roomHandler, observer.queueHandler,
        observer.kickHandler}) {
      assertSame(observer, handler.owner);
      kinds.add(handler.kind);
    }
    // Fourteen handlers giving a set of size 14 means no two share a kind.
    assertEquals(14, kinds.size());
  }
}
