// Stand-in for the Rong push library (io.rong.push): the channel a push notification came through.
// The stand-in knows only the IM service's own channel.
package io.rong.push;

public enum PushType {
    RONG
}
