/*
 * Runs a customer-support chat screen over a WebSocket: onCreate sets up the message list and
 * opens the socket, and the socket's callbacks drive the UI from JSON messages parsed into
 * GenericMessage. Server replies move the screen from waiting, to connected once a session id
 * arrives (which enables sending), to chatting. The first agent message sets agentConnected, which
 * gates outgoing typing events and the rating dialog on exit. Every outgoing message passes
 * through sendMessage, which stamps the session id on chat and typing messages and shows customer
 * chat lines locally. A ping timer keeps the socket alive and ends the session when the screen is
 * no longer resumed, and onDestroy sends close-session and releases the socket and timers.
 */
package tr.com.belroria.ui2.customercenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteno.insider.Insider;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;

import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.CherryRateRequest;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.customercenter.adapter.ChatMessageAdapter;
import tr.com.belroria.ui2.customercenter.dialog.ChatEndDialog;
import tr.com.belroria.ui2.customercenter.message.GenericMessage;
import tr.com.belroria.util.UiMessages;

public class LapsNubMessengerActivity extends KDBaseActivity {


    @BindView(R.id.incWriting)
    View incWriting;
    @BindView(R.id.lvMessengerMessageList)
    ListView lvMessengerMessageList;
    @BindView(R.id.tvMessengerInfoMessage)
    TextView tvMessengerInfoMessage;
    @BindView(R.id.etMessengerInputMessage)
    EditText etMessengerInputMessage;
    @BindView(R.id.ivMessengerSendMessage)
    ImageView ivMessengerSendMessage;
    /**
     * Becomes true the first time a message not flagged as the customer's is shown, and is never
     * reset; until then no typing events are sent and leaving skips the rating dialog.
     */
    private boolean agentConnected;

    @BindView(R.id.rlMessengerInputRoot)
    RelativeLayout rlMessengerInputRoot;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_center_messenger;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public boolean closeKeyboardTouchOutside() {
        return false;
    }

    private WebSocketClient webSocket;
    /**
     * The same list is handed to the adapter in onCreate; showMessage appends to it and only then
     * notifies the adapter.
     */
    private ArrayList<GenericMessage> messages = new ArrayList<>();
    private ChatMessageAdapter adapter;
    /**
     * Set only by the session-established message, so chat and typing messages sent before it, and
     * a rating request, carry null.
     */
    private String sessionId;
    /**
     * Created in onOpen, so it stays null until the socket has opened.
     */
    private Timer pingTimer;
    /**
     * Replaced on every incoming typing event; its single task hides the indicator 1.5 s later.
     */
    private Timer typingTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new ChatMessageAdapter(this, messages);
        lvMessengerMessageList.setAdapter(adapter);
        lvMessengerMessageList.setDividerHeight(0);

        toolbar.setTitle(R.string.chat_title);
        // Sending stays disabled until the server reports session-established.
        ivMessengerSendMessage.setEnabled(false);

        connectWebSocket();

        incWriting.setVisibility(View.GONE);

        etMessengerInputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the field after a send fires this with empty text, so that change sends
                // nothing; every non-empty change sends one typing event once an agent has
                // written.
                if (s.length() != 0) {
                    if (agentConnected) {
                        GenericMessage message = new GenericMessage();
                        message.setCustomerMessage(true);
                        message.setType("typing");
                        sendMessage(message);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tags an Insider event with the same TYPE_REASON extra that onOpen sends as the chat
        // reason.
        Insider.Instance.tagEvent(this, getIntent().getStringExtra("TYPE_REASON"));
    }

    private void connectWebSocket() {
        URI uri = null;
        try {

            // The address comes from the belroria.chat.url system property or the default, and the
            // session token is URL-encoded twice: a space becomes '+' on the first pass and '%2B'
            // on the second.
            String urlStr = System.getProperty("belroria.chat.url", "wss://chat-server.example/customer") + "?token=" + URLEncoder.encode(URLEncoder.encode(AppSession.getInstance().getToken(), "UTF-8"), "UTF-8");
            uri = new URI(urlStr);

        } catch (URISyntaxException e) {
            Logger.logException(e);
            return;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // These callbacks run on the client's own thread, so the view changes in them are posted
        // with runOnUiThread.
        webSocket = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Logger.logDebug("Websocket","Opened");
                // The first message after the handshake asks the server to start a chat, with the
                // TYPE_REASON extra as its reason.
                GenericMessage message = new GenericMessage();
                message.setType("initiate-chat");

                message.setReason(getIntent().getStringExtra("TYPE_REASON"));
                sendMessage(message);
                // keep-alive ping; closes the session once the activity is no longer resumed or the socket is down
                pingTimer = new Timer();
                // The first run comes 5 s after opening, and later runs follow every 25 s.
                pingTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isActivityResuming && webSocket.getConnection().isOpen()) {
                            sendMessage(new GenericMessage("ping"));
                            Logger.logError("ping pong");
                        } else {
                            GenericMessage message = new GenericMessage();
                            message.setCustomerMessage(true);
                            message.setType("close-session");
                            message.setName(AppSession.getInstance().getUserProfile() != null ? AppSession.getInstance().getUserProfile().getFullName() : null);
                            try {
                                sendMessage(message);
                                webSocket.close();
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                            // Cancelling the timer from inside its own task stops any later runs,
                            // so this task sends close-session at most once.
                            pingTimer.cancel();
                        }
                    }
                }, 5000L, 25000L);
            }

            @Override
            public void onMessage(final String message) {
                Logger.logError("RECEIVED <<<=== " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens on the UI thread; types are matched case-insensitively
                        // and a type not listed below is ignored.
                        final GenericMessage genericMessage = GenericMessage.fromJson(message);
                        if (genericMessage.getType().equalsIgnoreCase("waiting-available-agent") ||
                                genericMessage.getType().equalsIgnoreCase("chat-initiated")) {
                            // Both waiting states show the same waiting banner.
                            tvMessengerInfoMessage.setText(R.string.chat_waiting_for_agent);
                            tvMessengerInfoMessage.setVisibility(View.VISIBLE);

                        } else if (genericMessage.getType().equalsIgnoreCase("session-established")) {
                            // This id is what sendMessage later stamps on chat and typing messages
                            // and what the rating request sends.
                            sessionId = genericMessage.getSessionId();
                            tvMessengerInfoMessage.setText(R.string.chat_agent_conntected);
                            tvMessengerInfoMessage.setBackground(getResources().getDrawable(R.drawable.button_r_green));
                            ivMessengerSendMessage.setEnabled(true);
                            tvMessengerInfoMessage.setVisibility(View.VISIBLE);


                        } else if (genericMessage.getType().equalsIgnoreCase("chat-message")) {
                            // The banner is hidden once chat lines arrive; an agent line also sets
                            // agentConnected inside showMessage.
                            tvMessengerInfoMessage.setVisibility(View.GONE);
                            showMessage(genericMessage);

                        } else if (genericMessage.getType().equalsIgnoreCase("typing")) {
                            showTypingIndicator();
                        } else if (genericMessage.getType().equalsIgnoreCase("out-of-working-ours")) {
                            // The dialog's click handler dismisses it and finishes the screen,
                            // ending the chat.
                            UiMessages.showDialog(null, genericMessage.getDisplay(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, false);

                        }
                    }
                });

            }


            @Override
            public void onClose(int code, String reason, boolean remote) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logError("Websocket Closed " + reason);
                    }
                });
                // Any close, local or remote, finishes the screen, which leads on to onDestroy.
                finish();
            }

            @Override
            public void onError(Exception ex) {
                Logger.logError(ex);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Logger.logError("Websocket Error " + ex.getMessage());
                    }
                });
                // An error finishes the screen the same way a close does.
                finish();
            }
        };

        try {
            // Passing null managers to init makes the context use the platform's default key
            // managers, trust managers and random source.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            // A plain ws:// chat address (the belroria.chat.url setting) is used without TLS.
            if ("wss".equalsIgnoreCase(uri.getScheme())) webSocket.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(sc));
        } catch (Exception ex) {
            Logger.logException(ex);
        }

        // connect returns at once; the handshake completes on the client's thread, after which
        // onOpen runs.
        webSocket.connect();
    }


    private void showTypingIndicator() {
        // Cancelling the previous timer first means a burst of typing events keeps the indicator
        // visible until 1.5 s after the last one.
        if (typingTimer != null) {
            typingTimer.cancel();
            typingTimer = null;
        }
        typingTimer = new Timer();
        incWriting.setVisibility(View.VISIBLE);
        typingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideTypingIndicator();
                    }
                });
            }
        }, 1500L);
        lvMessengerMessageList.setSelection(adapter.getCount());
    }

    /**
     * Runs on the UI thread from the timer's task; it also cancels and drops typingTimer so the
     * next show starts a fresh timer.
     */
    private void hideTypingIndicator() {
        incWriting.setVisibility(View.GONE);

        try {
            if (typingTimer != null) {
                typingTimer.cancel();
                typingTimer = null;
                Logger.logError("111111111adla");

            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    private void showMessage(GenericMessage genericMessage) {
        // Local echoes from sendMessage are flagged as customer messages, so only lines from the
        // other side can set agentConnected.
        if (!genericMessage.isCustomerMessage()) {
            agentConnected = true;
        }
        messages.add(genericMessage);

        adapter.notifyDataSetChanged();
        (new Thread(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            Logger.logException(e);
                        }

                        lvMessengerMessageList.setSelection(adapter.getCount());

                    }
                });

            }
        })).start();

    }

    private void sendMessage(GenericMessage message) {

        // Chat lines get the current session id and are added to the list before sending, so the
        // customer's own line appears right away.
        if (message.getType() != null && message.getType().equalsIgnoreCase("chat-message")) {
            message.setSessionId(sessionId);
            showMessage(message);
        }
        // Typing events also carry the session id; ping, initiate-chat and close-session messages
        // are sent as built.
        if (message.getType() != null && message.getType().equalsIgnoreCase("typing")) {
            message.setSessionId(sessionId);
        }
        // This runs on the caller's thread, including the ping timer's; the client throws when the
        // connection is not open, so onClick and onDestroy check isOpen first and the ping task
        // catches.
        webSocket.send(message.toJson());

        Logger.logError("SENDING ===>>>" + message);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: the continue button has no handler, and only the exit button
        // leads to finishing.
        UiMessages.showTwoButtonDialog(getString(R.string.chat_warning), getString(R.string.chat_end_conversation_info_message), getString(R.string.chat_continue), null
                , getString(R.string.chat_exit_conversation), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        // mesajlaşma başlamış
                        if (agentConnected) {
                            // The screen finishes after a rating succeeds, fails or fails to
                            // parse, after the network-error dialog is clicked, or on cancel.
                            new ChatEndDialog(getActivity(), new ChatEndDialog.ChatEndListener() {
                                @Override
                                public void onRate(String description, int rate) {

                                    // The stored session id ties the rating to this chat.
                                    CherryRateRequest rateRequest = new CherryRateRequest(rate, description, sessionId);
                                    ApiRequest rateAPIRequest = new ApiRequest(rateRequest, new ResponseListener() {
                                        @Override
                                        public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
                                            if (!isSuccess) {
                                                // A failed reply shows the server's message before
                                                // the screen finishes.
                                                response.showMessage();
                                            }
                                            finish();
                                        }

                                        @Override
                                        public void onNetworkErrorReceived(String tag, String responseMessage) {
                                            UiMessages.showDialog(null, responseMessage, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }, false);
                                        }

                                        @Override
                                        public void onParseErrorReceived(String tag, String responseMessage) {
                                            finish();
                                        }
                                    });
                                    ApiClient.getInstance().execute(rateAPIRequest);
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            }).show();


                        } else {
                            finish();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        Logger.logError("mWebSocketClient.close() on destroy");
        // The close-session message carries the user's full name when a profile is loaded,
        // otherwise a null name.
        GenericMessage message = new GenericMessage();
        message.setCustomerMessage(true);
        message.setType("close-session");
        message.setName(AppSession.getInstance().getUserProfile() != null ? AppSession.getInstance().getUserProfile().getFullName() : null);
        // onClose/onError finish the screen after the socket is closed; a send then would throw.
        if (webSocket.getConnection().isOpen()) {
            sendMessage(message);
        }
        try {
            // Closing the socket leads to onClose on the client's thread.
            webSocket.close();
            pingTimer.cancel();
            if (typingTimer != null) {
                typingTimer.cancel();
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        super.onDestroy();
    }

    @OnClick(R.id.ivMessengerSendMessage)
    public void onClick() {
        // Needs non-blank text and an open socket; the text is sent untrimmed, so spaces around it
        // are kept.
        if (etMessengerInputMessage.getText().toString().trim().length() > 0 && webSocket.getConnection().isOpen()) {
            String msgString = etMessengerInputMessage.getText().toString();

            etMessengerInputMessage.setText("");

            GenericMessage message = new GenericMessage();
            message.setCustomerMessage(true);
            message.setType("chat-message");
            message.setName(AppSession.getInstance().getUserProfile() != null ? AppSession.getInstance().getUserProfile().getFullName() : null);
            message.setText(msgString);
            sendMessage(message);


        }
    }
}
