/*
 * Contract for a remote config source: a fetch that takes a continuation, plus rate, enabled and
 * duration getters.
 */
package remoteconfig;

public interface RemoteConfigSource {
    Object fetchConfigs(J8.f_2 continuation);

    Double getRate();

    Boolean isEnabled();

    b9.a_2 getDuration();
}
