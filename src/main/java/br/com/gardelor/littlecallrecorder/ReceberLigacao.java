package br.com.gardelor.littlecallrecorder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import unnamed.CallRecorder;

/**
 * Reacts to call-state broadcasts whose "state" extra is IDLE, RINGING or OFFHOOK. State is
 * static, so it is shared by every receiver instance and lasts as long as the process.
 */
public class ReceberLigacao extends BroadcastReceiver {
    private static CallRecorder recorder;
    private static CallRecorder activeRecorder;
    static String callState;
    static Context appContext;
    static int recordingState;
    static int notificationId;
    NotificationManager notificationManager;
    Notification notification;
    static String logTag = "REC";

    /**
     * Always uses id 10. IDLE cancels by notificationId, which is still 0 if no notification has
     * been shown in this process. Tapping it opens Preload.
     */
    public void showRecordingNotification() {
        notificationId = 10;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(appContext, Preload.class);
        PendingIntent activity = PendingIntent.getActivity(appContext, 0, intent, 0);
        notification = new Notification.Builder(appContext).setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis())
                .setContentTitle("Little Call Recorder").setContentText("").setContentIntent(activity).build();
        notificationManager.notify(notificationId, notification);
    }

    public void setActiveRecorder(CallRecorder instance) {
        activeRecorder = instance;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            appContext = context;
            Bundle extras = intent.getExtras();

            // Broadcasts without extras are ignored. A missing "state" throws at equals and is
            // logged by the outer catch.
            if (extras != null) {
                callState = intent.getStringExtra("state");

                if (callState.equals("IDLE")) {
                    // activeRecorder is set only through setActiveRecorder, not by the branches
                    // below.
                    if (activeRecorder != null) {
                        activeRecorder.stopRecording(activeRecorder);
                    }

                    recorder = null;
                    activeRecorder = null;
                    recordingState = 0;

                    try {
                        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
                    } catch (Exception ex) {
                        Log.d(logTag, "ERRO NO NOTIFICATION: " + ex);
                    }

                    // The call has ended: the whole process is shut down
                    System.exit(0);
                } else if (callState.equals("RINGING")) {
                    // The recorder and recordingState guards keep one recording per call. After
                    // RINGING starts one, a later OFFHOOK finds recorder set and does nothing.
                    if (recorder == null) {
                        try {
                            if (recordingState != 1) {
                                // Recording is off unless EnableChamadas is set. The default is
                                // false.
                                if (PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("EnableChamadas", false)) {
                                    recorder = new CallRecorder(appContext);

                                    try {
                                        // A false return tears down like IDLE and exits the
                                        // process. An exception is only logged, and the
                                        // notification and state 1 still follow.
                                        if (!recorder.startRecording(recorder, 1)) {
                                            if (activeRecorder != null) {
                                                activeRecorder.stopRecording(activeRecorder);
                                            }

                                            recorder = null;
                                            activeRecorder = null;
                                            recordingState = 0;

                                            try {
                                                ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
                                            } catch (Exception ex) {
                                                Log.d(logTag, "ERRO NO NOTIFICATION: " + ex);
                                            }

                                            System.exit(0);
                                        }
                                    } catch (Exception excecao) {
                                        Log.d(logTag, "Erro no gravar RINGING: " + excecao);
                                    }

                                    showRecordingNotification();
                                    recordingState = 1;
                                }
                            }
                        } catch (Exception erro) {
                            Log.d(logTag, "Erro no OFFHOOK: " + erro);
                        }
                    }
                } else if (callState.equals("OFFHOOK")) {
                    if (recorder == null) {
                        try {
                            if (recordingState != 1) {
                              if (PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("EnableChamadas", false)) {
                                recorder = new CallRecorder(appContext);

                                try {
                                    // Mode 2 here, against 1 on RINGING. The return value is not
                                    // checked, so the notification shows either way.
                                    recorder.startRecording(recorder, 2);
                                } catch (Exception excecao) {
                                    Log.d(logTag, "Erro no gravar: " + excecao);
                                }

                                showRecordingNotification();
                                recordingState = 1;
                              }
                            }
                        } catch (Exception erro) {
                            Log.d(logTag, "Erro no OFFHOOK: " + erro);
                        }
                    }
                }
            }
        } catch (Exception erro) {
            Log.d("REC", "Erro no onReceive: " + erro);
        }
    }
}
