// Stand-in for Xiaomi push's AssemblePush: the third-party push channels.
package app.push.util;

public enum PushChannel {
  ASSEMBLE_PUSH_HUAWEI, ASSEMBLE_PUSH_FCM, ASSEMBLE_PUSH_COS, ASSEMBLE_PUSH_FTOS
}
