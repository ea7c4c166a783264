/*
 * Maps the ordinal of each field-enum constant of the SessionService request and response types to
 * a small case number, so that a switch can branch on a field with fixed case labels. Each array
 * is sized to its enum's values().length and is filled once by the static initializer when the
 * class is first loaded. After that it is only read. A slot whose constant has no case keeps
 * Java's default 0, which a switch sends to its default branch. Each constant is set in its own
 * try block, so a constant that is absent at run time (NoSuchFieldError) leaves only that slot at
 * 0 and loading goes on.
 */
package com.lordavex.xcloud.xserver;

/**
 * Session实现switch 变换
 * 
 */
class SessionServiceSwitchMaps {
    /**
     * Indexed by SessionService.login_args._Fields ordinal; only the USER slot is set (to 1), so
     * every other constant of that enum reads as 0.
     */
    static final int[] loginArgsFields;
    /**
     * Only SUCCESS maps to 1. Every *ResultFields array here follows the same single-case pattern,
     * except the two arrays for manualPurgeCluster and setClusterConfigure, which get no entries.
     */
    static final int[] loginResultFields;
    /**
     * Only the INFO slot is set (to 1); read with login_new_args._Fields ordinals, not login_args
     * ones, because the two enums can differ in size and order.
     */
    static final int[] loginNewArgsFields;
    static final int[] loginNewResultFields;
    /**
     * No slot is ever assigned, so every entry stays 0 and any switch over it only reaches its
     * default branch.
     */
    static final int[] logoutArgsFields;
    static final int[] logoutResultFields;
    /**
     * Like logoutArgsFields, allocated but never filled: all zeros.
     */
    static final int[] getDBMetaArgsFields;
    static final int[] getDBMetaResultFields;
    static final int[] executeAndWaitArgsFields;
    static final int[] executeAndWaitResultFields;
    static final int[] executeArgsFields;
    static final int[] executeResultFields;
    static final int[] queryStateArgsFields;
    static final int[] queryStateResultFields;
    static final int[] getResultSetMetaDataArgsFields;
    static final int[] getResultSetMetaDataResultFields;
    static final int[] getRowCountArgsFields;
    static final int[] getRowCountResultFields;
    static final int[] fetchArgsFields;
    static final int[] fetchResultFields;
    /**
     * The only array with three cases: HANDLE is 1, STR_DATA is 2 and IS_EOF is 3, in that order.
     */
    static final int[] sendDataBinarysArgsFields;
    static final int[] sendDataBinarysResultFields;
    static final int[] fetchResultSetArgsFields;
    static final int[] fetchResultSetResultFields;
    static final int[] fetchResultSetNArgsFields;
    static final int[] fetchResultSetNResultFields;
    static final int[] closeArgsFields;
    static final int[] closeResultFields;
    static final int[] cancelArgsFields;
    static final int[] cancelResultFields;
    static final int[] getSessionContextListArgsFields;
    static final int[] getSessionContextListResultFields;
    static final int[] getMonitorInfoArgsFields;
    static final int[] getMonitorInfoResultFields;
    static final int[] killQueryArgsFields;
    static final int[] killQueryResultFields;
    static final int[] killSessionArgsFields;
    static final int[] killSessionResultFields;
    /**
     * getBEVersionArgsFields gets no entries, so all of its slots are 0; its result array maps
     * SUCCESS to 1.
     */
    static final int[] getBEVersionArgsFields;
    static final int[] getBEVersionResultFields;
    static final int[] setClusterConfigureArgsFields;
    static final int[] setClusterConfigureResultFields;
    /**
     * Both manualPurgeCluster arrays are allocated with no entries, so each of their slots stays
     * 0.
     */
    static final int[] manualPurgeClusterArgsFields;
    static final int[] manualPurgeClusterResultFields;
    static final int[] openLobFileArgsFields;
    static final int[] openLobFileResultFields;
    static final int[] fetchLobDataArgsFields;
    static final int[] fetchLobDataResultFields;
    static final int[] closeLobFileArgsFields;
    static final int[] closeLobFileResultFields;
    static final int[] streamLoadControlArgsFields;
    /**
     * Initialized at its declaration, which Java runs before the static block because field
     * initializers and static blocks execute in textual order. Every other final array is assigned
     * exactly once inside the block, which the compiler's definite-assignment check requires.
     */
    static final int[] streamLoadControlResultFields = new int[SessionService.streamLoadControl_result._Fields.values().length];

    static {
        // The catch swallows NoSuchFieldError so that a SUCCESS constant missing from the loaded
        // enum leaves the slot at 0 instead of failing class initialization and making the whole
        // class unusable.
        try {
            // Worked case: if SUCCESS were ordinal 0 of a one-constant enum, the array becomes
            // {1}, and a switch on streamLoadControlResultFields[field.ordinal()] lands on case 1.
            streamLoadControlResultFields[SessionService.streamLoadControl_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // The array is allocated before its slots are written. The assignments must follow the
        // allocation, or the indexing would hit a null array.
        streamLoadControlArgsFields = new int[SessionService.streamLoadControl_args._Fields.values().length];
        try {
            streamLoadControlArgsFields[SessionService.streamLoadControl_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        closeLobFileResultFields = new int[SessionService.closeLobFile_result._Fields.values().length];
        try {
            closeLobFileResultFields[SessionService.closeLobFile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        closeLobFileArgsFields = new int[SessionService.closeLobFile_args._Fields.values().length];
        try {
            closeLobFileArgsFields[SessionService.closeLobFile_args._Fields.LOB_HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        fetchLobDataResultFields = new int[SessionService.fetchLobData_result._Fields.values().length];
        try {
            fetchLobDataResultFields[SessionService.fetchLobData_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        fetchLobDataArgsFields = new int[SessionService.fetchLobData_args._Fields.values().length];
        try {
            // LOB_HANDLE is case 1 and FETCH_SIZE is case 2 of fetchLobDataArgsFields.
            fetchLobDataArgsFields[SessionService.fetchLobData_args._Fields.LOB_HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // A separate try per constant means a missing LOB_HANDLE does not skip the FETCH_SIZE
        // assignment. Each slot succeeds or falls back to 0 on its own.
        try {
            fetchLobDataArgsFields[SessionService.fetchLobData_args._Fields.FETCH_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        openLobFileResultFields = new int[SessionService.openLobFile_result._Fields.values().length];
        try {
            openLobFileResultFields[SessionService.openLobFile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        openLobFileArgsFields = new int[SessionService.openLobFile_args._Fields.values().length];
        try {
            openLobFileArgsFields[SessionService.openLobFile_args._Fields.TLOB.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // Neither manualPurgeCluster array gets any assignment; both are left all zeros.
        manualPurgeClusterResultFields = new int[SessionService.manualPurgeCluster_result._Fields.values().length];
        manualPurgeClusterArgsFields = new int[SessionService.manualPurgeCluster_args._Fields.values().length];
        // setClusterConfigureResultFields is never filled, so unlike the other result arrays its
        // SUCCESS-like slot, if present, reads 0.
        setClusterConfigureResultFields = new int[SessionService.setClusterConfigure_result._Fields.values().length];
        setClusterConfigureArgsFields = new int[SessionService.setClusterConfigure_args._Fields.values().length];
        // CONF_KEY becomes case 1 and CONF_VAL case 2 in setClusterConfigureArgsFields.
        try {
            setClusterConfigureArgsFields[SessionService.setClusterConfigure_args._Fields.CONF_KEY.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            setClusterConfigureArgsFields[SessionService.setClusterConfigure_args._Fields.CONF_VAL.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        getBEVersionResultFields = new int[SessionService.getBEVersion_result._Fields.values().length];
        try {
            getBEVersionResultFields[SessionService.getBEVersion_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // No assignment follows, so every getBEVersion_args constant reads 0.
        getBEVersionArgsFields = new int[SessionService.getBEVersion_args._Fields.values().length];
        killSessionResultFields = new int[SessionService.killSession_result._Fields.values().length];
        try {
            killSessionResultFields[SessionService.killSession_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        killSessionArgsFields = new int[SessionService.killSession_args._Fields.values().length];
        // SERVER_ADDRESS is case 1 and SESSION_ID case 2 for killSession arguments.
        try {
            killSessionArgsFields[SessionService.killSession_args._Fields.SERVER_ADDRESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            killSessionArgsFields[SessionService.killSession_args._Fields.SESSION_ID.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        killQueryResultFields = new int[SessionService.killQuery_result._Fields.values().length];
        try {
            killQueryResultFields[SessionService.killQuery_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        killQueryArgsFields = new int[SessionService.killQuery_args._Fields.values().length];
        // killQuery mirrors killSession in shape: SERVER_ADDRESS is 1, but the second case is
        // HANDLE (2) rather than SESSION_ID.
        try {
            killQueryArgsFields[SessionService.killQuery_args._Fields.SERVER_ADDRESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            killQueryArgsFields[SessionService.killQuery_args._Fields.HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        getMonitorInfoResultFields = new int[SessionService.getMonitorInfo_result._Fields.values().length];
        try {
            getMonitorInfoResultFields[SessionService.getMonitorInfo_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // getMonitorInfo and getSessionContextList both map FILTER to 1, but each uses its own
        // enum's ordinal as the index.
        getMonitorInfoArgsFields = new int[SessionService.getMonitorInfo_args._Fields.values().length];
        try {
            getMonitorInfoArgsFields[SessionService.getMonitorInfo_args._Fields.FILTER.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        getSessionContextListResultFields = new int[SessionService.getSessionContextList_result._Fields.values().length];
        try {
            getSessionContextListResultFields[SessionService.getSessionContextList_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        getSessionContextListArgsFields = new int[SessionService.getSessionContextList_args._Fields.values().length];
        try {
            getSessionContextListArgsFields[SessionService.getSessionContextList_args._Fields.FILTER.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        cancelResultFields = new int[SessionService.cancel_result._Fields.values().length];
        try {
            cancelResultFields[SessionService.cancel_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        cancelArgsFields = new int[SessionService.cancel_args._Fields.values().length];
        try {
            cancelArgsFields[SessionService.cancel_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        closeResultFields = new int[SessionService.close_result._Fields.values().length];
        try {
            closeResultFields[SessionService.close_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        closeArgsFields = new int[SessionService.close_args._Fields.values().length];
        try {
            closeArgsFields[SessionService.close_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // The fetchResultSet_N arrays are separate from the plain fetchResultSet ones; only the N
        // variant's args gain FETCH_SIZE as case 2 besides HANDLE as 1.
        fetchResultSetNResultFields = new int[SessionService.fetchResultSet_N_result._Fields.values().length];
        try {
            fetchResultSetNResultFields[SessionService.fetchResultSet_N_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        fetchResultSetNArgsFields = new int[SessionService.fetchResultSet_N_args._Fields.values().length];
        try {
            fetchResultSetNArgsFields[SessionService.fetchResultSet_N_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            fetchResultSetNArgsFields[SessionService.fetchResultSet_N_args._Fields.FETCH_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        fetchResultSetResultFields = new int[SessionService.fetchResultSet_result._Fields.values().length];
        try {
            fetchResultSetResultFields[SessionService.fetchResultSet_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // Plain fetchResultSet args map only HANDLE (1); a FETCH_SIZE-like constant in this enum
        // would read 0.
        fetchResultSetArgsFields = new int[SessionService.fetchResultSet_args._Fields.values().length];
        try {
            fetchResultSetArgsFields[SessionService.fetchResultSet_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        sendDataBinarysResultFields = new int[SessionService.sendData_binarys_result._Fields.values().length];
        try {
            sendDataBinarysResultFields[SessionService.sendData_binarys_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        sendDataBinarysArgsFields = new int[SessionService.sendData_binarys_args._Fields.values().length];
        // Three consecutive tries fill sendDataBinarysArgsFields. Because each is guarded on its
        // own, a missing STR_DATA still lets IS_EOF receive 3.
        try {
            sendDataBinarysArgsFields[SessionService.sendData_binarys_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            sendDataBinarysArgsFields[SessionService.sendData_binarys_args._Fields.STR_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
            sendDataBinarysArgsFields[SessionService.sendData_binarys_args._Fields.IS_EOF.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {}
        fetchResultFields = new int[SessionService.fetch_result._Fields.values().length];
        try {
            fetchResultFields[SessionService.fetch_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // fetchArgsFields keeps the same shape as the other handle-only argument arrays: HANDLE is
        // 1 and all else 0.
        fetchArgsFields = new int[SessionService.fetch_args._Fields.values().length];
        try {
            fetchArgsFields[SessionService.fetch_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        getRowCountResultFields = new int[SessionService.getRowCount_result._Fields.values().length];
        try {
            getRowCountResultFields[SessionService.getRowCount_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        getRowCountArgsFields = new int[SessionService.getRowCount_args._Fields.values().length];
        try {
            getRowCountArgsFields[SessionService.getRowCount_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        getResultSetMetaDataResultFields = new int[SessionService.getResultSetMetaData_result._Fields.values().length];
        try {
            getResultSetMetaDataResultFields[SessionService.getResultSetMetaData_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        getResultSetMetaDataArgsFields = new int[SessionService.getResultSetMetaData_args._Fields.values().length];
        try {
            getResultSetMetaDataArgsFields[SessionService.getResultSetMetaData_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        queryStateResultFields = new int[SessionService.queryState_result._Fields.values().length];
        try {
            queryStateResultFields[SessionService.queryState_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // queryState, getResultSetMetaData and getRowCount argument arrays each map only HANDLE to
        // 1.
        queryStateArgsFields = new int[SessionService.queryState_args._Fields.values().length];
        try {
            queryStateArgsFields[SessionService.queryState_args._Fields.HANDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        executeResultFields = new int[SessionService.execute_result._Fields.values().length];
        try {
            executeResultFields[SessionService.execute_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // execute and executeAndWait both map QUERY to 1, but through different enums, so neither
        // array can stand in for the other.
        executeArgsFields = new int[SessionService.execute_args._Fields.values().length];
        try {
            executeArgsFields[SessionService.execute_args._Fields.QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        executeAndWaitResultFields = new int[SessionService.executeAndWait_result._Fields.values().length];
        try {
            executeAndWaitResultFields[SessionService.executeAndWait_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        executeAndWaitArgsFields = new int[SessionService.executeAndWait_args._Fields.values().length];
        try {
            executeAndWaitArgsFields[SessionService.executeAndWait_args._Fields.QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        getDBMetaResultFields = new int[SessionService.getDBMeta_result._Fields.values().length];
        try {
            getDBMetaResultFields[SessionService.getDBMeta_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // getDBMetaArgsFields is allocated and left all zeros.
        getDBMetaArgsFields = new int[SessionService.getDBMeta_args._Fields.values().length];
        logoutResultFields = new int[SessionService.logout_result._Fields.values().length];
        try {
            logoutResultFields[SessionService.logout_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // logoutArgsFields is also left all zeros; only the logout result array gets an entry.
        logoutArgsFields = new int[SessionService.logout_args._Fields.values().length];
        loginNewResultFields = new int[SessionService.login_new_result._Fields.values().length];
        try {
            loginNewResultFields[SessionService.login_new_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // INFO is the single case for login_new arguments.
        loginNewArgsFields = new int[SessionService.login_new_args._Fields.values().length];
        try {
            loginNewArgsFields[SessionService.login_new_args._Fields.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        loginResultFields = new int[SessionService.login_result._Fields.values().length];
        try {
            loginResultFields[SessionService.login_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        loginArgsFields = new int[SessionService.login_args._Fields.values().length];
        // Last assignment in the block. Once it completes, class initialization finishes and every
        // array is visible to all threads under Java's class-initialization guarantees.
        try {
            loginArgsFields[SessionService.login_args._Fields.USER.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
    }
}
