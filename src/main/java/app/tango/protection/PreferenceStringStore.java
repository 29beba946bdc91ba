/*
 * Backs a StoredValue with one SharedPreferences entry. create builds a store for the given key
 * and passes that one instance as both writer and reader, alongside the caller's encoder and
 * decoder. accept casts its argument to String and saves it with apply. get reads the entry back
 * through Maybe.ofNullable, getting null from getString when the key is absent. The static flag
 * and sequence counters change around each call but never reach the stored data.
 */
package app.tango.protection;

import android.content.SharedPreferences;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Maybe;
import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.functional.Transform;

/**
 * Reads and writes a single string value in SharedPreferences under a fixed key.
 */
public final class PreferenceStringStore
        implements
        Receiver,
        Lazy
{
    // Scrambled counters that only steer the guard branches; they do not touch the stored value.
    private static int flag=1;
    private static int sequence;
    private final SharedPreferences preferences;
    private final String key;

    @Override
    public final void accept(final Object obj)
    {
        int current=sequence;
        // These bit steps add 0x4f to sequence (XOR plus the shifted AND), so flag becomes
        // (sequence + 79) % 128; for example, sequence 0 gives flag 79.
        int i=current&~0x4f|~current&0x4f;
        int i1=(current&0x4f)<<1;
        int i2=(i&i1)+(i1|i);
        flag=i2%128;
        int i3=i2%2==0?41:65;
        // A non-String argument throws ClassCastException here before anything is written.
        save((String)obj);
        if(i3!=65)
            throw null;
        int next=sequence;
        int i4=(next|0x4b)<<1;
        int i5=-(~next&0x4b|next&~0x4b);
        int i6=(i4^i5)+((i5&i4)<<1);
        flag=i6%128;
        if((i6%2==0?78:73)!=78)
            return;
        int i7=88/0;
    }

    @Override
    public final Object get()
    {
        int current=sequence;
        int i=current&0x1b;
        int i1=(current^0x1b|i)<<1;
        int i2=-((current|0x1b)&~i);
        int i3=(i1^i2)+((i2&i1)<<1);
        flag=i3%128;
        if((i3%2==0?0:1)==0)
        {
            read();
            ((Object)null).hashCode();
            throw null;
        }
        // There is no caching, so each get queries preferences again and sees the latest saved
        // value.
        Maybe<String>value=read();
        int next=sequence;
        int i4=next&0x55;
        int i5=i4+(next^0x55|i4);
        flag=i5%128;
        if((i5%2==0?1:0)!=1)
            return value;
        int i6=77/0;
        return value;
    }

    /**
     * Builds a StoredValue over one shared store, which acts as both the writer (Receiver) and the
     * reader (Lazy).
     */
    public static
    <
            T
            >
    StoredValue
    <T,String,String>
    create(
            final SharedPreferences sharedPreferences,
            final Transform<T,String>
                    encoder,
            final Transform<String,Maybe<T>>
                    decoder,
            final String string)
    {
        // Passing the same instance as both Receiver and Lazy makes writes and reads target one
        // key.
        final PreferenceStringStore store=new PreferenceStringStore(
                sharedPreferences,string);
        final StoredValue
                functionalBackend=new StoredValue
                <T,String, String>(store,store,
                        encoder,decoder);
        int current=flag;
        int i=current&0x5b;
        int i1=-(-(current^0x5b|i));
        int i2=(i^i1)+((i1&i)<<1);
        sequence=i2%128;
        int i3=i2%2;
        return functionalBackend;
    }

    private PreferenceStringStore(final SharedPreferences sharedPreferences,
                                  final String string)
    {
        preferences=sharedPreferences;
        key=string;
    }

    private Maybe<String>read()
    {
        int i=sequence+38;
        int i1=((i|0xffffffff)<<1)-~i;
        flag=i1%128;
        Maybe<String>value;
        if((i1%2!=0?0:1)!=0)
        {
            value=Maybe.ofNullable(
                    preferences.getString(key, null));
            int i2=14/0;
        }
        else
        {
            // getString with a null default returns null for a missing key.
            value=Maybe.ofNullable(
                    preferences.getString(key, null));
        }
        return value;
    }

    private void save(String str)
    {
        int current=flag;
        int i=current&0x73;
        int i1=(current^0x73|i)<<1;
        int i2=-((current|0x73)&~i);
        int i3=(i1^i2)+((i2&i1)<<1);
        sequence=i3%128;
        int i4=i3%2;
        // apply returns without reporting success; the change is visible in memory at once and
        // written to disk asynchronously.
        preferences.edit().putString(key,str).apply();

        int i5=sequence+113;
        flag=i5%128;
        int i6=i5%2;
    }
}
