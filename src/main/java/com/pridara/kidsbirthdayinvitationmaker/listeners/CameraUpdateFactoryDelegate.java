/*
 * Defines a binder contract for building camera updates. Each call takes a position, coordinates,
 * bounds, zoom values or pixel offsets and returns an ObjectWrapper that carries the result across
 * a process boundary. Callers get an instance through Stub.asInterface, which gives either a local
 * implementation or a Proxy around a remote binder. The Proxy writes the interface token and the
 * arguments into a Parcel and sends them under a fixed transaction code. Stub.onTransact checks
 * the token, reads the arguments in the same order, calls the concrete method and writes the
 * wrapper's binder into the reply, so both sides must agree on every code and on the argument
 * order.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/**
 * Every method can throw RemoteException because, through a Proxy, the call crosses a binder and
 * can fail in transport or rethrow an exception raised on the remote side.
 */
public interface CameraUpdateFactoryDelegate
  extends IInterface
{
  /**
   * Sent as transaction 7; a null position travels as a single 0 marker and reaches the
   * implementation as null.
   */
  public abstract ObjectWrapper newCameraPosition(CameraPosition position)
    throws RemoteException;
  
  public abstract ObjectWrapper newLatLng(LatLng latLng)
    throws RemoteException;
  
  /**
   * Sent as transaction 10: the bounds, then one padding int.
   */
  public abstract ObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding)
    throws RemoteException;
  
  /**
   * Sent as transaction 11: the bounds, then width, height and padding as three ints in that
   * order.
   */
  public abstract ObjectWrapper newLatLngBoundsPadding(LatLngBounds bounds, int width, int height, int padding)
    throws RemoteException;
  
  /**
   * Sent as transaction 9; the coordinates come first and the zoom float follows them.
   */
  public abstract ObjectWrapper newLatLngZoom(LatLng latLng, float zoom)
    throws RemoteException;
  
  public abstract ObjectWrapper scrollBy(float xPixel, float yPixel)
    throws RemoteException;
  
  public abstract ObjectWrapper zoomBy(float amount)
    throws RemoteException;
  
  /**
   * Sent as transaction 6: the amount as a float, then the focus point as two ints.
   */
  public abstract ObjectWrapper zoomByAt(float amount, int focusX, int focusY)
    throws RemoteException;
  
  public abstract ObjectWrapper zoomIn()
    throws RemoteException;
  
  public abstract ObjectWrapper zoomOut()
    throws RemoteException;
  
  public abstract ObjectWrapper zoomTo(float zoom)
    throws RemoteException;
  
  /**
   * Receiving side: a concrete subclass supplies the eleven factory methods, and this class
   * decodes incoming transactions into calls on them.
   */
  public static abstract class Stub
    extends Binder
    implements CameraUpdateFactoryDelegate
  {
    /**
     * Returns null for a null binder, the local object when the binder has one under the
     * descriptor, and otherwise a Proxy that marshals each call.
     */
    public static CameraUpdateFactoryDelegate asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // The lookup succeeds only when the binder lives in this process and an object was attached
      // under exactly this descriptor string.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      if ((localInterface != null) && ((localInterface instanceof CameraUpdateFactoryDelegate))) {
        return (CameraUpdateFactoryDelegate)localInterface;
      }
      // The binder is remote or has no attached local object, so every call must be marshalled
      // through transact.
      return new Proxy(binder);
    }
    
    /**
     * Maps each transaction code to one factory method; the codes must match the ones the Proxy
     * sends, for example 1 to zoomIn and 11 to newLatLngBoundsPadding.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Starts as null, so when the implementation returns no wrapper the reply carries a null
      // binder instead of failing.
      IBinder result = null;
      switch (code)
      {
      default: 
        // Codes this interface does not define, and the standard binder codes other than the
        // descriptor query, fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
      // Answers the framework's descriptor query so a caller can check which interface this binder
      // implements.
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        return true;
      case 1: 
      {
        // Rejects a Parcel whose leading token does not name this descriptor, so an unrelated
        // caller cannot drive these methods.
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        ObjectWrapper wrapper = zoomIn();
        // Written before the result, because the Proxy calls readException first and reads the
        // binder only after it.
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        // The reply holds only a binder reference to the wrapper; the Proxy turns it back into an
        // ObjectWrapper.
        reply.writeStrongBinder(result);
        return true;
      }
      case 2: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        ObjectWrapper wrapper = zoomOut();
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 3: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        // Java evaluates arguments left to right, so the first float read is xPixel and the second
        // is yPixel, matching the Proxy's write order. Swapping the reads would swap the axes.
        ObjectWrapper wrapper = scrollBy(data.readFloat(), data.readFloat());
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 4: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        ObjectWrapper wrapper = zoomTo(data.readFloat());
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 5: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        ObjectWrapper wrapper = zoomBy(data.readFloat());
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 6: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        // Reads the float amount, then focusX, then focusY, mirroring zoomByAt in the Proxy.
        ObjectWrapper wrapper = zoomByAt(data.readFloat(), data.readInt(), data.readInt());
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 7: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        CameraPosition position = null;
        // A nonzero marker means a CameraPosition follows in the Parcel; 0 means the caller passed
        // null and nothing else was written for it.
        if (data.readInt() != 0) {
          position = CameraPosition.CREATOR.createFromParcel(data);
        }
        ObjectWrapper wrapper = newCameraPosition(position);
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 8: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        LatLng latLng = null;
        if (data.readInt() != 0) {
          latLng = LatLng.CREATOR.createFromParcel(data);
        }
        ObjectWrapper wrapper = newLatLng(latLng);
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 9: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        LatLng latLng = null;
        if (data.readInt() != 0) {
          latLng = LatLng.CREATOR.createFromParcel(data);
        }
        // The LatLng and its marker are read first, so the zoom float is read next, in the order
        // the Proxy wrote them.
        ObjectWrapper wrapper = newLatLngZoom(latLng, data.readFloat());
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 10: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        LatLngBounds bounds = null;
        if (data.readInt() != 0) {
          bounds = LatLngBounds.CREATOR.createFromParcel(data);
        }
        // The padding int follows the bounds; when the marker is 0 no bounds data sits before it.
        ObjectWrapper wrapper = newLatLngBounds(bounds, data.readInt());
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      case 11: 
      {
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        LatLngBounds bounds = null;
        if (data.readInt() != 0) {
          bounds = LatLngBounds.CREATOR.createFromParcel(data);
        }
        // The three ints arrive as width, height, padding; for example, a 1080 by 1920 area with
        // padding 48 arrives as 1080, 1920, 48.
        ObjectWrapper wrapper = newLatLngBoundsPadding(bounds, data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        if (wrapper != null) {
          result = wrapper.asBinder();
        }
        reply.writeStrongBinder(result);
        return true;
      }
      }
    }
    
    /**
     * Client-side implementation: each method packs its arguments, sends a synchronous transaction
     * to the remote binder and unwraps the returned binder.
     */
    private static class Proxy
      implements CameraUpdateFactoryDelegate
    {
      /**
       * The remote binder that every transact call goes to; it is also what asBinder hands back.
       */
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
      public ObjectWrapper newCameraPosition(CameraPosition position)
        throws RemoteException
      {
        // Both Parcels come from the platform pool and must be recycled, which the finally block
        // does even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token must come first, because the receiving side checks it with enforceInterface
          // before it reads any argument.
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // Writes 1 followed by the flattened position, or only 0 for null, so the receiver knows
          // whether to read a CameraPosition.
          if (position != null)
          {
            data.writeInt(1);
            position.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Flags 0 make the call synchronous: transact blocks until the remote onTransact has
          // filled the reply.
          this.binder.transact(7, data, reply, 0);
          // Rethrows any exception the remote side recorded in the reply; when none was recorded,
          // the result binder follows.
          reply.readException();
          // Converts the returned binder reference back into an ObjectWrapper for the caller.
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          // Recycling after the return value has been read is safe because the wrapper was built
          // from the binder and not from the Parcel.
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper newLatLng(LatLng latLng)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          if (latLng != null)
          {
            data.writeInt(1);
            latLng.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Code 8 selects newLatLng in Stub.onTransact.
          this.binder.transact(8, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          if (bounds != null)
          {
            data.writeInt(1);
            bounds.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Padding is written after the bounds block, whatever its marker, because the receiver
          // reads it at that point.
          data.writeInt(padding);
          this.binder.transact(10, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper newLatLngBoundsPadding(LatLngBounds bounds, int width, int height, int padding)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          if (bounds != null)
          {
            data.writeInt(1);
            bounds.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Width, height and padding keep this order so the receiver's three consecutive int
          // reads line up.
          data.writeInt(width);
          data.writeInt(height);
          data.writeInt(padding);
          this.binder.transact(11, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper newLatLngZoom(LatLng latLng, float zoom)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          if (latLng != null)
          {
            data.writeInt(1);
            latLng.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The zoom float follows the LatLng block; with a null LatLng it comes right after the 0
          // marker.
          data.writeFloat(zoom);
          this.binder.transact(9, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper scrollBy(float xPixel, float yPixel)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // x before y, to match the left-to-right reads in onTransact.
          data.writeFloat(xPixel);
          data.writeFloat(yPixel);
          this.binder.transact(3, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper zoomBy(float amount)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          data.writeFloat(amount);
          this.binder.transact(5, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper zoomByAt(float amount, int focusX, int focusY)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // One float and then two ints, the layout that case 6 reads back.
          data.writeFloat(amount);
          data.writeInt(focusX);
          data.writeInt(focusY);
          this.binder.transact(6, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper zoomIn()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // No arguments follow the token; code 1 alone identifies zoomIn.
          this.binder.transact(1, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper zoomOut()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // Code 2 alone identifies zoomOut; only the token is sent.
          this.binder.transact(2, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public ObjectWrapper zoomTo(float zoom)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // A single float is the whole payload for code 4.
          data.writeFloat(zoom);
          this.binder.transact(4, data, reply, 0);
          reply.readException();
          return ObjectWrapper.Factory.asInterface(reply.readStrongBinder());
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
