/*
 * Extends BaseChatroom with an observer that, on construction, registers a callback wrapping
 * itself with the ChatroomCore and then creates fourteen QChatHandler instances, each given this
 * observer and a distinct integer from 0 to 13. The handlers are final fields assigned only in the
 * constructor, and getServiceName reports the tag string.
 */
package app.nim.callback;

import android.content.Context;
import callback.SdkInitializedCallback;
import chatroom.BaseChatroom;
import chatroom.ChatroomCore;

public final class QChatObserver extends BaseChatroom {

  /**
   * Instance field returned by getServiceName, so changing its value changes the reported service
   * name.
   */
  public final String tag = "QChatObserver";

  public QChatObserver(Context applicationContext, ChatroomCore nimCore) {
    super(applicationContext, nimCore);
    // nimCore also gets an SdkInitializedCallback that wraps this observer with the value 17.
    nimCore.addCallback(new SdkInitializedCallback(this, null, 17));
    // Each handler gets its own integer, but they are assigned out of numeric order, so match a
    // field to its number here and not by its position.
    this.sessionHandler = new QChatHandler(this, 0);
    this.messageHandler = new QChatHandler(this, 9);
    this.memberHandler = new QChatHandler(this, 10);
    this.roomHandler = new QChatHandler(this, 11);
    this.queueHandler = new QChatHandler(this, 12);
    this.kickHandler = new QChatHandler(this, 13);
    this.loginHandler = new QChatHandler(this, 1);
    this.logoutHandler = new QChatHandler(this, 2);
    this.connectionHandler = new QChatHandler(this, 3);
    this.statusHandler = new QChatHandler(this, 4);
    this.muteHandler = new QChatHandler(this, 5);
    this.recordHandler = new QChatHandler(this, 6);
    this.fileHandler = new QChatHandler(this, 7);
    this.pollHandler = new QChatHandler(this, 8);
  }

	public final QChatHandler sessionHandler;

	public final QChatHandler loginHandler;

	public final QChatHandler logoutHandler;

	public final QChatHandler connectionHandler;

	public final QChatHandler statusHandler;

	public final QChatHandler muteHandler;

	public final QChatHandler recordHandler;

	public final QChatHandler fileHandler;

	public final QChatHandler pollHandler;

	public final QChatHandler messageHandler;

	public final QChatHandler memberHandler;

  public final QChatHandler roomHandler;

  public final QChatHandler queueHandler;

  public final QChatHandler kickHandler;

	@Override
	public final String getServiceName() {
		return this.tag;
	}

}
