package com.just.agentweb;

/**
 * Stand-in for AgentWeb (com.just.agentweb), which is not served here.
 */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
