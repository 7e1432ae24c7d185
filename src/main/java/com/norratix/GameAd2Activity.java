package com.norratix;

/**
 * The ad screen that Edit starts; it works as GameAdActivity.
 */
public class GameAd2Activity extends GameAdActivity {
}
