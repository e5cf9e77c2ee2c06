package org.opencv.samples.facedetect;

import com.lorberen.amazingBase.FreeGameActivity;

/** The more-games screen. */
public class MoreAppGameActivity extends FreeGameActivity {
}
