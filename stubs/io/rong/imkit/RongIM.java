// Stand-in for the Rong IM kit (io.rong.imkit.RongIM): there is no IM service here. connect()
// accepts any non-empty token and answers with a user id derived from it (a name-based UUID of the
// token's bytes); sending needs a connection and a registered content type that encodes; sent
// messages are kept in memory per user and conversation (this process only), for the conversation
// view (fragment/ConversationFragment) to list with the providers registered for their content
// types; user info is kept in memory; opening a chat starts the app's
// com.lti.inspect.im.ConversationActivity with a conversation URI whose query carries targetId and
// title. Callbacks and status changes are delivered on the main thread.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    /**
     * The app's chat screen; it reads targetId and title from the query of the intent's data URI.
     */
    private static final String CONVERSATION_ACTIVITY = "com.lti.inspect.im.ConversationActivity";

    private static final RongIM sInstance = new RongIM();

    private static volatile String sConnectedUserId;
    private static volatile RongIMClient.ConnectionStatusListener sStatusListener;
    private static volatile UserInfoProvider sUserInfoProvider;
    private static volatile boolean sCacheProvidedUserInfo;
    private static final Set<Class<? extends MessageContent>> sMessageTypes = Collections.newSetFromMap(new ConcurrentHashMap<Class<? extends MessageContent>, Boolean>());
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> sTemplates = new ConcurrentHashMap<>();
    private static final Map<String, List<Message>> sMessages = new ConcurrentHashMap<>();

    private final Map<String, UserInfo> mUserInfoCache = new ConcurrentHashMap<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    /**
     * An empty token is refused through onTokenIncorrect; any other token connects, and onSuccess
     * receives the user id derived from it.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return;
        }
        final String userId = UUID.nameUUIDFromBytes(token.getBytes(Charset.forName("UTF-8"))).toString();
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post(new Runnable() {
            @Override
            public void run() {
                sConnectedUserId = userId;
                RongIMClient.ConnectionStatusListener listener = sStatusListener;
                if (listener != null) {
                    listener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }
        });
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    /**
     * Contents of this class can be sent from now on.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        sMessageTypes.add(type);
    }

    /**
     * The provider draws the messages whose content is the class named by its ProviderTag.
     */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        sTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /**
     * For the conversation view: the provider registered for this content class, or null.
     */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> type) {
        return sTemplates.get(type);
    }

    /**
     * For the conversation view: the messages sent by the connected user in this conversation.
     */
    public static List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = sMessages.get(sConnectedUserId + "/" + type.getName() + "/" + targetId);
        return messages == null ? Collections.<Message>emptyList() : messages;
    }

    /**
     * getUserInfo asks the provider for users not yet known; with isCacheUserInfo its answers are
     * kept.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheProvidedUserInfo = isCacheUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            mUserInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * The signed-in user's own info, kept with the other known users.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo userInfo = mUserInfoCache.get(userId);
        if (userInfo == null && sUserInfoProvider != null) {
            userInfo = sUserInfoProvider.getUserInfo(userId);
            if (userInfo != null && sCacheProvidedUserInfo) {
                refreshUserInfoCache(userInfo);
            }
        }
        return userInfo;
    }

    public void disconnect() {
        boolean wasConnected = sConnectedUserId != null;
        sConnectedUserId = null;
        if (wasConnected) {
            notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        Uri uri = new Uri.Builder()
                .scheme("rong")
                .authority(context.getApplicationInfo().packageName)
                .appendPath("conversation")
                .appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClassName(context, CONVERSATION_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Fails with NOT_CONNECTED before connect() has succeeded (or after disconnect()), and with
     * PARAMETER_ERROR when the message has no content, its content class is not registered
     * (registerMessageType), or it encodes to nothing; otherwise the message is kept in its
     * conversation. pushContent and pushData are accepted for the push that the real service
     * would send; there is no push here.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final RongIMClient.ErrorCode error;
        if (sConnectedUserId == null) {
            error = RongIMClient.ErrorCode.NOT_CONNECTED;
        } else if (message == null || message.getContent() == null
                || !sMessageTypes.contains(message.getContent().getClass())
                || message.getContent().encode() == null) {
            error = RongIMClient.ErrorCode.PARAMETER_ERROR;
        } else {
            error = null;
            String key = sConnectedUserId + "/" + message.getConversationType().getName() + "/" + message.getTargetId();
            if (!sMessages.containsKey(key)) {
                sMessages.put(key, new ArrayList<Message>());
            }
            sMessages.get(key).add(message);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error != null) {
                    callback.onError(message, error);
                } else {
                    callback.onAttached(message);
                    callback.onSuccess(message);
                }
            }
        });
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static void notifyStatus(final RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        post(new Runnable() {
            @Override
            public void run() {
                RongIMClient.ConnectionStatusListener listener = sStatusListener;
                if (listener != null) {
                    listener.onChanged(status);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
