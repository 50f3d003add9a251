/*
 * Finds the adapter for agentId and calls its queryInfo with the stored loginType and a
 * LoginWithTypeCallback, which later reads agentId back from this task.
 */
package com.qy.pp;

import com.sdk.base.AbstractSdkAdapter;

public class LoginWithTypeTask implements Runnable {

    public final int agentId;
    public final int loginType;

    public LoginWithTypeTask(SocialAgentManager socialAgentManager, final int agentId, final int type) {
        this.agentId = agentId;
        this.loginType = type;
    }

    @Override
    public void run() {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        // No adapter for the id means a quiet return, so no callback ever fires.
        if (agent == null) {
            return;
        }
        agent.queryInfo(loginType, new LoginWithTypeCallback(this));
    }

}//class LoginWithTypeTask
