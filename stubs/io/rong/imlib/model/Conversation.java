// Stand-in for the Rong IM library (io.rong.imlib.model): conversation kinds. The app only holds
// one-to-one chats.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /**
         * Lower-case name used in the conversation URI.
         */
        public String getName() {
            return name;
        }
    }
}
