/*
 * Collection of display strings, one public String field per text, plus an istesting flag and two
 * int counts. Any String field that is never assigned stays null, so code reading these texts has
 * to handle a missing entry.
 */
package com.tordalio.oothuu.model;

public class StringResModel {
    public String  quiz_desc,sound_desc,ruleTxtTV,freebody,old,selectanswer,quizzgamedailycount,gettopup,playnow,getnow,aboutstr,yourinfotv,youraccount,newstr,yourdaily,contactfrompageTv,play_now,acceptNowBtn,guess,quizzgamestr,adsdesc;
    public String watchnow,watchnowv2,ruaccept,ruacceptv2,clicktolucky,bydate,dailypointwinner,needtowatch,needtowatchv2,tap_to_get_free_remover,codeedt,exit;
    public String gettopupdesc,announce,freetitle,confirminvitebtn,yourtopup,verifytextTv,time,freepointstr,pointstr,bypoint,showhint,usenow,tap_to_play,sound_loading_pre,sound_loading_ready,sound_loading_error,fblogin;
    public String getpointdesc,getstart,sharetofacebook,iknow,getpoint,dailypointwinners,getnowwinners,freepresentandgame ,getnowavailable,canlosepoint,mustlogin,correct,wrong,congratulation,removers,dailyspin,getnowdailycount,dailyspinavailable,dailyspincount;
    public String login,learnmoretv,inviteTitletv,infotitletv,invite_code_desc_tv,invite_code_num_tv,invitedesctv,invitenow,invitemaintitletv,awtitletv,awdesctv,invitefriendtv,claimdesctv,rewardTextTv;
    public String inviteDescTv,totalUserTextTv,youwintitleTv,findimgtitle,findimgdesc,findimgcheck,newquiztitle,newquizdesc,nextlevel,olduserlist,toppointuserdesc,mainwish,aboutdesc;
    public boolean istesting;
    /**
     * Both counts default to 0 when never assigned, so readers see 0 rather than a missing value.
     */
    public int interpercount,rewardpercount;
}
