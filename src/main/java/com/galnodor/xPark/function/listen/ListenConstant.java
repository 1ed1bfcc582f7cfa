/*
 * Rank keys, one per listen tab; ContentFragment sends the chosen key as the rank_key parameter of
 * every track-list request.
 */
package com.galnodor.xPark.function.listen;

public class ListenConstant {
    public static String RECOMMEND = "1_57_ranking:track:scoreByTime:1:0";//推荐
    public static String MUSIC = "1_57_ranking:track:scoreByTime:1:2";//音乐
    public static String ENTERTAINMENT = "1_57_ranking:track:scoreByTime:1:4";//娱乐
    public static String NEWS = "1_57_ranking:track:scoreByTime:1:1";//新闻
    public static String EMOTION = "1_57_ranking:track:scoreByTime:1:10";//情感
}
