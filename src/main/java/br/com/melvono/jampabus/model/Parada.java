/*
 * Holds one Parada record, with an id, a coberta value, two coordinates and a numero, and passes
 * it between components as a Parcelable. id and the coordinates are boxed, so they may be null,
 * and the parcel code writes a presence byte before each of them: 0 for null, 1 when a value
 * follows. equals and hashCode use all five fields, so two objects match only when every field
 * matches.
 */
package br.com.melvono.jampabus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Parada implements Parcelable {
    private Integer id;
    private String coberta;
    private Double coordenadax;
    private Double coordenaday;
    private int numero;

    /**
     * The int id is boxed into the Integer field; numero stays 0.
     */
    public Parada(int id, String coberta, Double coordenadax, Double coordenaday) {
        this.id = id;
        this.coordenadax = coordenadax;
        this.coordenaday = coordenaday;
        this.coberta = coberta;
    }

    /**
     * Leaves coberta null and numero 0.
     */
    public Parada(int id, Double coordenadax, Double coordenaday) {
        this.id = id;
        this.coordenadax = coordenadax;
        this.coordenaday = coordenaday;
    }

    public Parada(int id, Double coordenadax, Double coordenaday, int numero) {
        this.coordenadax = coordenadax;
        this.coordenaday = coordenaday;
        this.numero = numero;
        this.id = id;
    }

    protected Parada(Parcel in) {
        // Each boxed field is preceded by a flag byte, 0 meaning null, read here in the same order
        // writeToParcel writes it. Reading a value when the flag says null, or skipping one, would
        // shift every later read.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        coberta = in.readString();
        if (in.readByte() == 0) {
            coordenadax = null;
        } else {
            coordenadax = in.readDouble();
        }
        if (in.readByte() == 0) {
            coordenaday = null;
        } else {
            coordenaday = in.readDouble();
        }
        // numero is a primitive, so it is always written and has no flag.
        numero = in.readInt();
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCoberta() {
        return coberta;
    }

    public void setCoberta(String coberta) {
        this.coberta = coberta;
    }

    public Double getCoordenadax() {
        return coordenadax;
    }

    public void setCoordenadax(Double coordenadax) {
        this.coordenadax = coordenadax;
    }

    public Double getCoordenaday() {
        return coordenaday;
    }

    public void setCoordenaday(Double coordenaday) {
        this.coordenaday = coordenaday;
    }

    @Override
    public int hashCode() {
        // Example: with every field null and numero 0, each step multiplies by 31 and adds 0,
        // giving 31^5 = 28629151.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((coberta == null) ? 0 : coberta.hashCode());
        result = prime * result + ((coordenadax == null) ? 0 : coordenadax.hashCode());
        result = prime * result + ((coordenaday == null) ? 0 : coordenaday.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + numero;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Parada other = (Parada) obj;
        if (coberta == null) {
            if (other.coberta != null)
                return false;
        } else if (!coberta.equals(other.coberta))
            return false;
        // Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 differ.
        if (coordenadax == null) {
            if (other.coordenadax != null)
                return false;
        } else if (!coordenadax.equals(other.coordenadax))
            return false;
        if (coordenaday == null) {
            if (other.coordenaday != null)
                return false;
        } else if (!coordenaday.equals(other.coordenaday))
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (numero != other.numero)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Parada{" +
                "id=" + id +
                ", coberta='" + coberta + '\'' +
                ", coordenadax=" + coordenadax +
                ", coordenaday=" + coordenaday +
                ", numero=" + numero +
                '}';
    }

    public static final Creator<Parada> CREATOR = new Creator<Parada>() {
        @Override
        public Parada createFromParcel(Parcel in) {
            return new Parada(in);
        }

        @Override
        public Parada[] newArray(int size) {
            return new Parada[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag goes before the value so the Parcel constructor can tell null from a value. The
        // field order must stay id, coberta, coordenadax, coordenaday, numero on both sides.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        parcel.writeString(coberta);
        if (coordenadax == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(coordenadax);
        }
        if (coordenaday == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(coordenaday);
        }
        parcel.writeInt(numero);
    }
}
