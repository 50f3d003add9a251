/*
 * Looks up the registered adapter for agentId and calls its requestAd with a LoginCallback that
 * points back to this task; when no adapter matches, the task does nothing.
 */
package com.qy.pp;

import com.sdk.base.AbstractSdkAdapter;

public class LoginTask implements Runnable {

    public final int agentId;

    public LoginTask(SocialAgentManager socialAgentManager, final int agentId) {
        this.agentId = agentId;
    }

    @Override
    public void run() {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        if (agent != null) {
            agent.requestAd(new LoginCallback(this));
        }
    }

}//class LoginTask
