package com.admin.myhrone.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

public class SosSoundService extends Service
{
    /**
     * Stays null, so it must not be passed where a non-null log tag is needed.
     */
    private static final String TAG = null;
    MediaPlayer mediaPlayer;
    /**
     * Counts replays: the clip plays once, then up to three more times while count < 3.
     */
    int count=0;

    public SosSoundService(){}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // All clients have unbound with unbindService()
        count=3;
        // Setting count to 3 first means a completion callback cannot restart playback after stop.
        mediaPlayer.stop();
        return super.onUnbind(intent);

    }

    @Override
    public void onCreate() {
        super.onCreate();
            mediaPlayer=new MediaPlayer();

            try
            {
                AssetFileDescriptor afd = getAssets().openFd("beep_beep_beep.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
                // The caller may close the descriptor once setDataSource has returned.
                afd.close();
                mediaPlayer.prepare();
                mediaPlayer.setVolume(1,1);
                mediaPlayer.start();
                // replay the beep until it has been repeated maxCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    final int maxCount=3;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        if(count<maxCount){
                            count++;
                            // A completed player stays at the end of the clip, so it is rewound
                            // before replaying.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else {
                            mediaPlayer.stop();
                        }
                    }
                });
                Log.e("####", "onCreate: service " );
            }
            catch (Exception e)
            {
                 e.printStackTrace();
            }


    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId) {
       // After the last replay the completion listener has stopped the player, and a stopped player
       // must be prepared again before it can start: the alert then plays again, replays included.
       if (count >= 3 && !mediaPlayer.isPlaying()) {
           try {
               mediaPlayer.prepare();
               count = 0;
           } catch (Exception e) {
               e.printStackTrace();
           }
       }
       mediaPlayer.start();
       // START_STICKY asks the system to recreate the service if it is killed while started.
       return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startid)
    {
    }
    @Override
    public void onDestroy() {
        // The service is no longer used and is being destroyed
        count=3;
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onLowMemory() {
    }

    public IBinder onUnBind(Intent intent) {
        return null;
    }

}
