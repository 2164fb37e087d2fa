package com.hm.base.android.mob.service;

/**
 * A service whose methods are called by id: EventResult.execute finds the method carrying that
 * {@link miterio.MethodId} and runs it off the main thread.
 */
public interface IService {
}
