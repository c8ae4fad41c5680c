// Stand-in for the track-update task's owner: the session holder whose b is the stream state.
package tracks;

public class SessionTask {
  public final com.netease.nimlib.session.b.i_2 session;

  public SessionTask(com.netease.nimlib.session.b.i_2 session) {
    this.session = session;
  }
}
