/*
 * Receives a delegate once it has been created.
 */
package com.pridara.kidsbirthdayinvitationmaker.dynamic;

public interface DelegateCreatedListener<T> {
    void onDelegateCreated(T delegate);
}
