// Stand-in for the message body type of PushUtils' abstract sendMessage (its library is unclear).
package app.body;

public class MessageBody {
}
