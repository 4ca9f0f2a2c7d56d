/*
 * Declares a binder callback that delivers location updates, either as a Location object
 * (transaction 2) or as an ObjectWrapper binder (transaction 1). Stub.asInterface gives a local
 * implementation or a Proxy; the Proxy marshals each call and Stub.onTransact decodes it on the
 * receiving side. Both calls return nothing, so the reply carries only the exception status.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

public interface OnLocationChangeListener
  extends IInterface
{
  public abstract void onLocationChanged(Location location)
    throws RemoteException;
  
  /**
   * Delivers the update as a binder reference rather than a flattened Location object.
   */
  public abstract void onLocationChangedWrapper(ObjectWrapper wrapper)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements OnLocationChangeListener
  {
    /**
     * Gives null for a null binder, the local object when one was attached under this descriptor,
     * and otherwise a Proxy.
     */
    public static OnLocationChangeListener asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
      if ((localInterface != null) && ((localInterface instanceof OnLocationChangeListener))) {
        return (OnLocationChangeListener)localInterface;
      }
      return new Proxy(binder);
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      case 1: 
        data.enforceInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
        // The binder is converted back into an ObjectWrapper before the callback runs.
        onLocationChangedWrapper(ObjectWrapper.Factory.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 2: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
        Location location = null;
        // A nonzero marker means a flattened Location follows; 0 delivers null to
        // onLocationChanged.
        if (data.readInt() != 0) {
          location = Location.CREATOR.createFromParcel(data);
        }
        onLocationChanged(location);
        reply.writeNoException();
        return true;
      }
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString("com.google.android.gms.maps.internal.IOnLocationChangeListener");
        return true;
      // Unknown codes go to Binder's default handling.
      default: 
        return super.onTransact(code, data, reply, flags);
      }
    }
    
    private static class Proxy
      implements OnLocationChangeListener
    {
      private IBinder binder;
      
      Proxy(IBinder remote)
      {
        this.binder = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.binder;
      }
      
      @Override
      public void onLocationChanged(Location location)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnLocationChangeListener");
          // Writes 1 and the Location, or only 0 when it is null, matching the marker check in
          // onTransact.
          if (location != null)
          {
            data.writeInt(1);
            location.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Synchronous: the call waits until the remote callback has finished and written its
          // exception status.
          this.binder.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void onLocationChangedWrapper(ObjectWrapper wrapper)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnLocationChangeListener");
          // A null wrapper is sent as a null binder reference.
          data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
          this.binder.transact(1, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
