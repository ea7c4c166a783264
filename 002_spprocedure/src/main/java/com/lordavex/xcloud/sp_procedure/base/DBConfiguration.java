package com.lordavex.xcloud.sp_procedure.base;

/**
 * Database settings of a procedure call, held by FunctionCallContext. Nothing sets any yet.
 */
public class DBConfiguration {
}
