// Stand-in for the Rong IM library (io.rong.imlib): holds the callback, listener and error types
// the app uses; the connection itself is kept by io.rong.imkit.RongIM in this stand-in.
package io.rong.imlib;

public class RongIMClient {

    private RongIMClient() {
    }

    /**
     * Errors reported by the stand-in; the codes are its own.
     */
    public enum ErrorCode {
        NOT_CONNECTED(1, "not connected to the IM service"),
        PARAMETER_ERROR(2, "missing, unregistered or unencodable message");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Answer to RongIM.connect: exactly one of the three methods is called, on the main thread.
     */
    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            CONNECTED(0),
            CONNECTING(1),
            DISCONNECTED(2);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
