// Stand-in for the IM SDK's response base (result code; 200 is success).
package com.netease.nimlib.biz.response;

public class Response {
    private final short resCode;

    public Response(short resCode) {
        this.resCode = resCode;
    }

    public boolean isSuccess() {
        return resCode == 200;
    }

    public short getResCode() {
        return resCode;
    }
}
