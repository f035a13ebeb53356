/*
 * Lists every ad slot. Each constant pairs a short id string with the key returned by its own
 * getKey override, and carries mutable per-slot settings (adCount, pre-cache number, card
 * animation value) that are shared by all callers for the life of the process. Static helpers map
 * an integer TYPE_ code and a slot position to constants, list all keys in declaration order, and
 * change the settings in bulk. AdDataManager reads adCount to cap each key's queue and compares
 * incoming keys with PUBLIC_SPACE_RESULT_AD_KEY_POSITION1.getKey().
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import java.util.HashSet;
import java.util.Set;

public enum  AdKey {
    JUNK_RESULT_AD_KEY_POSITION1("junk_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_JUNK_1;
        }
    },
    BOOST_RESULT_AD_KEY_POSITION1("boost_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_BOOST_1;
        }
    },
    CPU_RESULT_AD_KEY_POSITION1("cpu_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_CPU_1;
        }
    },
    ANTIVIRUS_RESULT_AD_KEY_POSITION1("antivirus_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_ANTIVIRUS_1;
        }
    },
    SCREEN_RESULT_AD_KEY_POSITION1("screen_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_SCREEN_1;
        }
    },
    NOTIFY_RESULT_AD_KEY_POSITION1("notify_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_NOTIFY_1;
        }
    },
    JUNK_RESULT_AD_KEY_POSITION2("junk_ad_key_2") {
        @Override
        String getKey() {
            return ADKEY_JUNK_A;
        }
    },
    BOOST_RESULT_AD_KEY_POSITION2("boost_ad_key_2") {
        @Override
        String getKey() {
            return ADKEY_BOOST_A;
        }
    },
    CPU_RESULT_AD_KEY_POSITION2("cpu_ad_key_2") {
        @Override
        String getKey() {
            return ADKEY_CPU_A;
        }
    },
    ANTIVIRUS_RESULT_AD_KEY_POSITION2("antivirus_ad_key_2") {
        @Override
        String getKey() {
            return ADKEY_ANTIVIRUS_A;
        }
    },
    NOTIFY_RESULT_AD_KEY_POSITION2("notify_ad_key_2") {
        @Override
        String getKey() {
            return ADKEY_NOTIFY_A;
        }
    },

    /**
     * These slots have one position each. PUBLIC_SPACE belongs to no TYPE_ code, so getKeysByType
     * and getKeyByTypeAndPosition never return it.
     */
    SAVEPOWER_RESULT_AD_KEY_POSITION1("savepower_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_SAVEPOWER_1;
        }
    },
    DEEPSAVEPOWER_RESULT_AD_KEY_POSITION1("deepsavepower_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_DEEPSAVEPOWER_1;
        }
    },
    PUBLIC_SPACE_RESULT_AD_KEY_POSITION1("publicspace_ad_key_1") {
        @Override
        String getKey() {
            return ADKEY_PUBLICSPACE_1;
        }
    }
    ;

    /**
     * No type uses the value 7, so passing 7 to getKeysByType or getKeyByTypeAndPosition yields
     * null.
     */
    public final static int TYPE_CPU = 1;
    public final static int TYPE_JUNK = 2;
    public final static int TYPE_BOOST = 3;
    public final static int TYPE_ANTIVIRUS = 4;
    public final static int TYPE_NOTIFY = 5;
    public final static int TYPE_SCREEN = 6;
    public final static int TYPE_SAVE_POWER = 8;
    public final static int TYPE_DEEP_SAVE_POWER = 9;

    /**
     * APP_KEY is the only public key string; the per-slot keys below are private and are reached
     * only through getKey.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    // screen
    private static final String ADKEY_SCREEN_1 = "YOUR_SCREEN_AD_KEY_1";
    // junk
    private static final String ADKEY_JUNK_1 = "YOUR_JUNK_AD_KEY_1";
    private static final String ADKEY_JUNK_A = "YOUR_JUNK_AD_KEY_2";
    // cpu
    private static final String ADKEY_CPU_1 = "YOUR_CPU_AD_KEY_1";
    private static final String ADKEY_CPU_A = "YOUR_CPU_AD_KEY_2";
    // boost
    private static final String ADKEY_BOOST_1 = "YOUR_BOOST_AD_KEY_1";
    private static final String ADKEY_BOOST_A = "YOUR_BOOST_AD_KEY_2";
    // antivirus
    private static final String ADKEY_ANTIVIRUS_1 = "YOUR_ANTIVIRUS_AD_KEY_1";
    private static final String ADKEY_ANTIVIRUS_A = "YOUR_ANTIVIRUS_AD_KEY_2";
    // notification
    private static final String ADKEY_NOTIFY_1 = "YOUR_NOTIFY_AD_KEY_1";
    private static final String ADKEY_NOTIFY_A = "YOUR_NOTIFY_AD_KEY_2";
    // power save
    private static final String ADKEY_SAVEPOWER_1 = "YOUR_SAVEPOWER_AD_KEY_1";
    // deep save power
    private static final String ADKEY_DEEPSAVEPOWER_1 = "YOUR_DEEPSAVEPOWER_AD_KEY_1";
    // public space
    private static final String ADKEY_PUBLICSPACE_1 = "YOUR_PUBLICSPACE_AD_KEY_1";
    /**广告key，多次加载广告时需要唯一标识*/
    public String id;
    /**广告条数*/
    public int adCount = 1;
    /**预缓存广告数量*/
    private int adPreCacheNum = 0;
    /**卡片显示后有回的时候播放动画*/
    private int adCardAnimation = 0;

    /**
     * Every slot starts with adCount 1 except the one whose id is "publicspace_ad_key_1", which
     * starts at 2. The check compares the id string, not the constant.
     */
    AdKey(String id) {
        this.id = id;
        if(id.equals("publicspace_ad_key_1")) {
            adCount = 2;//公共空间最多缓存2条
        }
    }

    /**
     * Package-private and abstract, so each constant must supply its own key; AdDataManager
     * compares its queue keys against this value.
     */
    abstract String getKey();

    /**
     * Builds a new array on each call, in declaration order. Index 0 holds
     * JUNK_RESULT_AD_KEY_POSITION1's key and index 13 holds
     * PUBLIC_SPACE_RESULT_AD_KEY_POSITION1's, giving 14 entries in all.
     */
    public static String[] getAllKeys() {
        String[] allkeys = new String[values().length];
        for (int i = 0 ; i < allkeys.length; i++) {
            allkeys[i] = values()[i].getKey();
        }
        return allkeys;
    }

    /**
     * Returns position 1 then position 2 for the five two-slot types, a one-element array for
     * screen, save power and deep save power, and null for any other value, so callers must check
     * for null before iterating.
     */
    public static AdKey[] getKeysByType(int type) {
        AdKey[] keys = null;
        switch (type) {
            case TYPE_CPU:
                keys = new AdKey[]{CPU_RESULT_AD_KEY_POSITION1, CPU_RESULT_AD_KEY_POSITION2};
                break;
            case TYPE_JUNK:
                keys = new AdKey[]{JUNK_RESULT_AD_KEY_POSITION1, JUNK_RESULT_AD_KEY_POSITION2};
                break;
            case TYPE_BOOST:
                keys = new AdKey[]{BOOST_RESULT_AD_KEY_POSITION1, BOOST_RESULT_AD_KEY_POSITION2};
                break;
            case TYPE_ANTIVIRUS:
                keys = new AdKey[]{ANTIVIRUS_RESULT_AD_KEY_POSITION1, ANTIVIRUS_RESULT_AD_KEY_POSITION2};
                break;
            case TYPE_NOTIFY:
                keys = new AdKey[]{NOTIFY_RESULT_AD_KEY_POSITION1, NOTIFY_RESULT_AD_KEY_POSITION2};
                break;
            case TYPE_SCREEN:
                keys = new AdKey[]{SCREEN_RESULT_AD_KEY_POSITION1};
                break;
            case TYPE_SAVE_POWER:
                keys = new AdKey[]{SAVEPOWER_RESULT_AD_KEY_POSITION1};
                break;
            case TYPE_DEEP_SAVE_POWER:
                keys = new AdKey[]{DEEPSAVEPOWER_RESULT_AD_KEY_POSITION1};
                break;
            default:
                break;

        }
        return keys;
    }

    /**
     * Position 2 or higher picks the second slot, but only the five two-slot types have one, so
     * (TYPE_SCREEN, 2) returns null. Position 1 picks the first slot for all eight types, and
     * position 0 or below returns null. Example: (TYPE_CPU, 3) gives CPU_RESULT_AD_KEY_POSITION2.
     */
    public static AdKey getKeyByTypeAndPosition(int type,int position) {
        AdKey key = null;
        //2广告
        if(position > 1) {
            switch (type) {
                case TYPE_CPU:
                    key = CPU_RESULT_AD_KEY_POSITION2;
                    break;
                case TYPE_JUNK:
                    key = JUNK_RESULT_AD_KEY_POSITION2;
                    break;
                case TYPE_BOOST:
                    key = BOOST_RESULT_AD_KEY_POSITION2;
                    break;
                case TYPE_ANTIVIRUS:
                    key = ANTIVIRUS_RESULT_AD_KEY_POSITION2;
                    break;
                case TYPE_NOTIFY:
                    key = NOTIFY_RESULT_AD_KEY_POSITION2;
                    break;

                default:
                    break;
            }
        } else if(position == 1) {
            switch (type) {
                case TYPE_CPU:
                    key = CPU_RESULT_AD_KEY_POSITION1;
                    break;
                case TYPE_JUNK:
                    key = JUNK_RESULT_AD_KEY_POSITION1;
                    break;
                case TYPE_BOOST:
                    key = BOOST_RESULT_AD_KEY_POSITION1;
                    break;
                case TYPE_ANTIVIRUS:
                    key = ANTIVIRUS_RESULT_AD_KEY_POSITION1;
                    break;
                case TYPE_NOTIFY:
                    key = NOTIFY_RESULT_AD_KEY_POSITION1;
                    break;
                case TYPE_SCREEN:
                    key = SCREEN_RESULT_AD_KEY_POSITION1;
                    break;
                case TYPE_DEEP_SAVE_POWER:
                    key = DEEPSAVEPOWER_RESULT_AD_KEY_POSITION1;
                    break;
                case TYPE_SAVE_POWER:
                    key = SAVEPOWER_RESULT_AD_KEY_POSITION1;
                    break;
                default:
                    break;
            }
        }
        return key;
    }

    /**
     * Returns a new mutable set on each call, holding only the screen key.
     */
    public static Set<String> getScreenKeys() {
        Set<String> keys = new HashSet<>();
        keys.add(SCREEN_RESULT_AD_KEY_POSITION1.getKey());
        return keys;
    }

    /**
     * Sets adCount on every constant except the public-space slot, which keeps its own value (2
     * unless changed directly). The new cap applies to later AdDataManager.putAd calls; this
     * method does not touch ads already queued.
     */
    public static void setAllAdCount(int count) {
        for(AdKey key : AdKey.values()) {
            if(!PUBLIC_SPACE_RESULT_AD_KEY_POSITION1.getKey().equals(key.getKey())) {
                key.adCount = count;
            }
        }
    }

    public static void setPreCacheNum(AdKey key , int count) {
        key.adPreCacheNum = count;
    }

    public static int getPreCacheNum(AdKey key) {
        return key.adPreCacheNum;
    }

    /**
     * Unlike setAllAdCount, this also changes the public-space slot.
     */
    public static void setAllPreCacheNum(int count) {
        for(AdKey key : AdKey.values()) {
            key.adPreCacheNum = count;
        }
    }

    public static void setCardAnimation(AdKey key , int count) {
        key.adCardAnimation = count;
    }

    public static int getCardAnimation(AdKey key) {
        return key.adCardAnimation;
    }

    /**
     * The constant bodies do not override toString, so super.toString() is the constant name. The
     * result looks like "CPU_RESULT_AD_KEY_POSITION1(cpu_ad_key_1)key:" followed by the configured
     * key.
     */
    @Override
    public String toString() {
        return super.toString() + "(" + id + ")key:" + getKey();
    }
}
