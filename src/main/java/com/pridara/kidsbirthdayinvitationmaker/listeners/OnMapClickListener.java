/*
 * Declares a binder callback that reports a map click with its coordinates as transaction 1. Stub
 * attaches itself under the descriptor, so in the same process asInterface returns the object
 * itself, while a remote binder is wrapped in a Proxy that flattens the LatLng and sends it.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener
  extends IInterface
{
  public abstract void onMapClick(LatLng latLng)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements OnMapClickListener
  {
    /**
     * Attaching under the descriptor lets queryLocalInterface find this object, so callers in the
     * same process skip marshalling.
     */
    public Stub()
    {
      attachInterface(this, "com.google.android.gms.maps.internal.IOnMapClickListener");
    }
    
    public static OnMapClickListener asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnMapClickListener");
      if ((localInterface != null) && ((localInterface instanceof OnMapClickListener))) {
        return (OnMapClickListener)localInterface;
      }
      return new Proxy(binder);
    }
    
    /**
     * The stub is its own binder, and it is what a caller passes across the process boundary.
     */
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      case 1: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.IOnMapClickListener");
        LatLng latLng = null;
        // Only a nonzero marker is followed by LatLng data; 0 makes onMapClick receive null.
        if (data.readInt() != 0) {
          latLng = LatLng.CREATOR.createFromParcel(data);
        }
        onMapClick(latLng);
        reply.writeNoException();
        return true;
      }
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString("com.google.android.gms.maps.internal.IOnMapClickListener");
        return true;
      // Codes other than 1 and the descriptor query go to Binder's default handling.
      default: 
        return super.onTransact(code, data, reply, flags);
      }
    }
    
    private static class Proxy
      implements OnMapClickListener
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
      public void onMapClick(LatLng latLng)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapClickListener");
          // The 1 or 0 marker must precede the coordinates so the receiver knows whether to read
          // them.
          if (latLng != null)
          {
            data.writeInt(1);
            latLng.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Blocks until the remote onMapClick returns; readException then rethrows anything it
          // raised.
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
