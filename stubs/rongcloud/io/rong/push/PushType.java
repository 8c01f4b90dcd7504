// Stand-in for RongCloud's io.rong.push.PushType: the channel a notification came through.
package io.rong.push;

public enum PushType { RONG, SYSTEM }
