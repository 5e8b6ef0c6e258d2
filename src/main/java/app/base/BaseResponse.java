/*
 * Holds a status and a message string, and toString prints them in the form
 * BaseResponse(status='...', msg='...').
 */
package app.base;

public class BaseResponse {
    /**
     * Both fields start empty, so the getters return non-null until a setter passes null.
     */
    private String status="";
    private String msg="";

    public final String getMsg() {
        return msg;
    }

    public final String getStatus() {
        return status;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseResponse(status='");
        sb.append(this.status);
        sb.append("', msg='");
        sb.append(this.msg);
        sb.append("')");
        return sb.toString();
    }
}
