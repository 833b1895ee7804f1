/*
 * Holds one essay record as six public String fields with a getter and a setter for each. Values
 * are stored as given, and nothing is checked or computed.
 */
package app.essay;

import java.io.Serializable;

public class Essay implements Serializable {

    /**
     * The fields are public, so they can be read or written directly as well as through the
     * accessors. Each field is null until assigned.
     */
    public String biaoti;
    public String content;
    public String fenlei;
    public String nianji;
    public String zishu;
    public String zuowen;

    public String getBiaoti() {
        return biaoti;
    }

    public String getContent() {
        return content;
    }

    public String getFenlei() {
        return fenlei;
    }

    public String getNianji() {
        return nianji;
    }

    public String getZishu() {
        return zishu;
    }

    public String getZuowen() {
        return zuowen;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setZishu(String zishu) {
        this.zishu = zishu;
    }

    public void setZuowen(String zuowen) {
        this.zuowen = zuowen;
    }
}
