// Stand-in for the DU Ad Platform's ad error (here named com.duapps.ad.a_2): a() is the code, b() the message.
package com.duapps.ad;

public class a_2 {

    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
