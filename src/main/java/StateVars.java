/*
 * Holds the shared state of a transmission-line matching simulation: load and line impedances, the
 * two candidate match positions, a quarter-wave transformer for each, frequency-sweep results,
 * display flags and a calendar snapshot taken at construction. ignition2 is the entry point after
 * the load or Z0 changes. It refreshes the load admittance and reflection coefficient, calls
 * ignition to pick the distances d1 and d2 and size a transformer for each, then calls
 * scanfrequency. scanfrequency sweeps the reflection magnitude of both matched networks over
 * frequency. The setters lock on this object so animation threads and the user interface can share
 * one instance, while the getters read fields without the lock.
 */
import java.awt.Font;
import java.util.GregorianCalendar;

/**

*

This class sets all of the initial parameters for the line symulator

**/


public class StateVars
{
    public Complex ZL,YL; // Load impedance,admittance
    public double Z0,Z0old; // characteristic impedance
    public Complex Zin, Yin; // Input Impedance, Admittance
    public Complex GammaL; // Load Gamma
    public Complex Zin1, Zin2, Gammain1, Gammain2;  // Input Impedance, Gamma at the two candidate positions
    /**
     * Moved by StepIncrement and StepDecrement, which keep it between 1 and MaxSteps; it starts at
     * 0.
     */
    private int stepnumber,MaxSteps;
    public int sleeptime;
    public double xpos;
    public double lineLength = 0.9;
    /**
     * d1 and d2 are the chosen distances from the load in wavelengths. dmax and dmin hold the same
     * distances folded down to at most 0.5. Z_transformer1 and Z_transformer2 are derived by
     * ignition from Zin1 and Zin2.
     */
    public double d1,d2,dmax,dmin,Z_transformer1,Z_transformer2;
    public boolean paintY=false, drawTransformer1 = false,  drawTransformer2 = false, AtInput = false, LicenseExpired;
    public boolean IsTraceOn=true;
    public boolean IsBig = false;
    public boolean BigBand1 = false;      // matched band reaches the end of the scan range
    public boolean BigBand2 = false;
    public double frequency;
    public double frequency_minimum,
        frequency_maximum,delta_frequency,frequency_scan;
    /**
     * Frequencies on each side of the design frequency where the F and G curves first reach 0.2,
     * with fpos and gpos their indices in x_freq.
     */
    public double F1,F2,G1,G2;                  // mark frequency ranges
    public int fpos1,fpos2,gpos1,gpos2,scanpoint;            // mark frequency ranges

    public double epsilon_r1,  // Input Side
                epsilon_r2;   // Output Side
    public double wavelength1,
        wavelength2;
    /**
     * 1001 points give 1000 equal intervals. Since the sweep runs from 0 to twice the design
     * frequency, index 500 of x_freq lands on the design frequency.
     */
    public static final int NPoints = 1001;    // number of frequency points
    /**
     * Physical lengths fixed at the design frequency; scanfrequency divides them by each sweep
     * wavelength to get the electrical length.
     */
    public double t1,t2,d1_meters,d2_meters;
    public double L1,L2,L1_meters,L2_meters;
    public double Bs1,Bs2;
    public double [] x_freq; // frequency array for plotting
    public double [] F_array; // function array for plotting
    public double [] G_array; // function array for plotting
    
    private final static double epsilon0 = 8.8541878176e-12;
    private final static double mu0 = 1.25663706144e-6;
    private final static double light_velocity = 3.e8;

    /**
     * Read once from Greg in the constructor and not refreshed afterwards.
     */
    public int this_month;

    public int today_week;
    public int this_year;
    public int this_hour;
    public int this_minute;

    public int today_month;
    public int today_year;

    public int this_zone;
    public int saving_time;

    /**
     * Built with the current time and default zone, so the calendar fields capture the moment this
     * object was created.
     */
    GregorianCalendar Greg = new GregorianCalendar();
    
   public Font ttfFont,sanSerifFont,serifFont,symbolFont,italicFont;
    
    /**
     * Starts with a 100+j80 ohm load on a 50 ohm line at 1 GHz. GammaL, Zin1, Zin2 and the match
     * distances stay unset until ignition2 runs, and ignition reads GammaL, so ignition2 has to
     * come before any direct call to ignition.
     */
    StateVars (){
        ZL = new Complex(100.,80.);
        Z0 = 50.;
        Z0old = 50.;
        YL = EMF.Inv(ZL);
        Zin = (Complex)ZL.clone();
        Yin = (Complex)YL.clone();
        xpos = 0.0;
        Z_transformer1 = 50.;
        Z_transformer2 = 50.;
        frequency = 1.0E9 ;
        frequency_minimum = 0.;
        frequency_maximum = 2.0E9 ;
        frequency_scan = frequency;
        // 2 GHz over 1000 intervals gives a 2 MHz step.
        delta_frequency = (frequency_maximum - frequency_minimum)/(NPoints-1);
        epsilon_r1 = 1.0;
        epsilon_r2 = 1.0;
        x_freq = new double [NPoints];
        F_array = new double [NPoints];  //empty at startup
        G_array = new double [NPoints];
        // With epsilon_r 1 at 1 GHz this is 3e8/1e9 = 0.3 m; a relative permittivity of 4 would
        // halve it.
        wavelength1  = light_velocity/(Math.sqrt(epsilon_r1)* frequency);
        wavelength2  = light_velocity/(Math.sqrt(epsilon_r2)* frequency);
        // Transformer sections are a quarter of wavelength2 long at the design frequency.
        L1 = .25;
        L2 = .25;
        sleeptime = 100;
        stepnumber=0; // stepnumber for trace and increment, decrement
        MaxSteps=13;
        paintY=false;
        drawTransformer1 = false;  drawTransformer2 = false;
        AtInput = false;   IsTraceOn=true;
        IsBig = false;
        
        // MONTH is zero-based in GregorianCalendar, so January gives 0.
        this_month = Greg.get(GregorianCalendar.MONTH);
        today_week = Greg.get(GregorianCalendar.DAY_OF_WEEK);
        this_year = Greg.get(GregorianCalendar.YEAR);

        this_hour = Greg.get(GregorianCalendar.HOUR_OF_DAY);
        this_minute = Greg.get(GregorianCalendar.MINUTE);

        today_month = Greg.get(GregorianCalendar.DAY_OF_MONTH);
        today_year = Greg.get(GregorianCalendar.DAY_OF_YEAR);

        // Both offsets are in milliseconds.
        this_zone = Greg.get(GregorianCalendar.ZONE_OFFSET);
        saving_time = Greg.get(GregorianCalendar.DST_OFFSET);
    }

    /**
     * Order matters here. GammaL must be recomputed before ignition reads it, and ignition must
     * set d1_meters, L1_meters and the transformer impedances before scanfrequency uses them. Zin
     * and Yin are clones, so later in-place edits of ZL through setZL(double,double) leave them
     * unchanged.
     */
    public void ignition2(){
// calculate initial values and remember them in appropriate StateVars

        YL = EMF.Inv(ZL);                                    // Admittance of Load
        Zin = (Complex)ZL.clone();                                   // Z  input
        Yin = (Complex)YL.clone();                                   // Y  input
        GammaL = EMF.computeGamma(ZL,Z0);

        ignition();

        // scanfrequency only ever sets these flags to true, so they are cleared before each new
        // sweep.
        BigBand1 = false;
        BigBand2 = false;

        scanfrequency();
    } // end of ignition2()

    public void ignition(){
        // The sweep always spans 0 to twice the design frequency; at 1 GHz that is 0 to 2 GHz in 2
        // MHz steps.
        frequency_minimum = 0.0E9 ;
        frequency_maximum = 2.0 * frequency;
        delta_frequency = (frequency_maximum - frequency_minimum)/(NPoints-1);
        wavelength1  = light_velocity/(Math.sqrt(epsilon_r1)* frequency);
        wavelength2  = light_velocity/(Math.sqrt(epsilon_r2)* frequency);          
         
        // Real load at or above Z0: the first candidate is at the load itself and the second a
        // quarter wavelength away.
        if ((ZL.Real() >= Z0) && (ZL.Imaginary() == 0) )
        { // purely real ZL = Z0 or R > Z0                                             
            dmax = 0.0  ;  //  on resistance line,
            dmin = .25	;  //  right on x-axis d=.25
            d1 = dmax ;  d2 = dmin ;
            Zin1 = EMF.computeZinAt(GammaL, Z0, dmax, true );
            Zin2 = EMF.computeZinAt(GammaL, Z0, dmin, true );
            Gammain1 = EMF.computeGammaAt(GammaL, dmax);
            Gammain2 = EMF.computeGammaAt(GammaL, dmin);
        }

        else if (   (ZL.Real() < Z0)
                  && (ZL.Real() != 0.0)
                  && (ZL.Imaginary() == 0.0) )
        { //  purely real nonzero ZL < Z0
            // Real load below Z0 swaps dmin and dmax, but d1 is still the candidate at the load.
            dmin = 0.0	;  //  on resistance line,
            dmax = .25  ;  //  right on x-axis d=.25
            d1 = dmin ;  d2 = dmax ;
            Zin1 = EMF.computeZinAt(GammaL, Z0, dmin, true );
            Zin2 = EMF.computeZinAt(GammaL, Z0, dmax, true );
            Gammain1 = EMF.computeGammaAt(GammaL, dmin);
            Gammain2 = EMF.computeGammaAt(GammaL, dmax);
        }

        else if ( ZL.Real() !=0.0 && ZL.Imaginary() > 0.0  )
        { // positive ZL imaginary part (general case)
            // The GammaL.Arg2() value is divided by 4π to give a distance in wavelengths, so a
            // value of π gives 0.25. The float cast drops the result to single precision. d1 and
            // d2 are copied before the folding loops, so they can exceed 0.5 while Zin1 and Zin2
            // use the folded distances.
            dmax = (float) (GammaL.Arg2() / (2.0*2.0*Math.PI)) ;
            dmin = dmax + 0.25 ;
            d1 = dmax ;  d2 = dmin ;
            while (dmax > 0.5) dmax -= 0.5;
            while (dmin > 0.5) dmin -= 0.5;
            // The folding loops above subtract 0.5 until a distance is at most 0.5, so 0.6 becomes
            // 0.1.
            Zin1 = EMF.computeZinAt(GammaL, Z0, dmax, true );
            Zin2 = EMF.computeZinAt(GammaL, Z0, dmin, true );
            Gammain1 = EMF.computeGammaAt(GammaL, dmax);
            Gammain2 = EMF.computeGammaAt(GammaL, dmin);
        }

        else if ( ZL.Real() !=0.0 && ZL.Imaginary() < 0.0  )
        { // negative ZL imaginary part (general case)
            // For a negative imaginary part, half-wave and quarter-wave offsets are added and d1
            // takes the quarter-wave candidate. In each branch that computes them, Zin1 and
            // Gammain1 belong to d1 and Zin2 and Gammain2 to d2.
            dmax = (float) (GammaL.Arg2() / (2.0*2.0*Math.PI)) +0.5F;
            dmin = (float) (GammaL.Arg2() / (2.0*2.0*Math.PI)) +0.25F; 
            d1 = dmin ;  d2 = dmax ;
            while (dmax > 0.5) dmax -= 0.5;
            while (dmin > 0.5) dmin -= 0.5;
            Zin1 = EMF.computeZinAt(GammaL, Z0, dmin, true );
            Zin2 = EMF.computeZinAt(GammaL, Z0, dmax, true );
            Gammain1 = EMF.computeGammaAt(GammaL, dmin);
            Gammain2 = EMF.computeGammaAt(GammaL, dmax);
        }

        else if (ZL.Real() == 0.0)
        { // purely reactive load: no match possible
            // With a zero real part the inputs are set to zero, so both transformer impedances
            // below come out as 0.
            dmax = (float) (GammaL.Arg2() / (2.0*2.0*Math.PI)) +0.5F;
            dmin = (float) (GammaL.Arg2() / (2.0*2.0*Math.PI)) +0.25F;
            d1 = dmin ;  d2 = dmax ;
            while (dmax > 0.5) dmax -= 0.5;
            while (dmin > 0.5) dmin -= 0.5;
            Zin1 = new Complex(0.0,0.0);
            Zin2 = new Complex(0.0,0.0);
            Gammain1 = new Complex(0.0,0.0);
            Gammain2 = new Complex(0.0,0.0);
        }

        // Geometric mean of the real part of Zin1 and Z0: Re(Zin1) = 100 with Z0 = 50 gives
        // sqrt(5000), about 70.7 ohms.
        Z_transformer1 = Math.sqrt(Complex.Real(Zin1)*Z0);
        Z_transformer2 = Math.sqrt(Complex.Real(Zin2)*Z0);
        // Distances use wavelength1 and transformer lengths use wavelength2; d1 = 0.1 at 0.3 m
        // gives 0.03 m.
        d1_meters = d1*wavelength1;
        d2_meters = d2*wavelength1;
        L1_meters = L1*wavelength2;
        L2_meters = L2*wavelength2;

    }

    /**
     * For each sweep point it rescales the load reactance and carries the load through each
     * candidate line length, then through its transformer section. It stores |Gamma| against Z0 in
     * F_array for candidate 1 and G_array for candidate 2. It then searches outward from index 500
     * for where each curve reaches 0.2.
     */
    public void scanfrequency(){
        // For a real ZL, loadZ stays this same object at every point.
        Complex loadZ = ZL;
        int i,i1;
        F1 = frequency;
        F2 = frequency;
        fpos1=500;
        fpos2=500;
        for(i=0;i<NPoints;i++){
            x_freq[i]= frequency_minimum + i*delta_frequency;
        }

        double lambda1,lambda2,len1,len2,len3,len4;
        Complex zinA,zinB,zinC,zinD;
        // Starts at 1 because x_freq[0] is 0 Hz, where the wavelength and capacitive-reactance
        // divisions would divide by zero; index 0 is filled in afterwards.
        for( i=1;i<NPoints; i++){
            lambda1  = light_velocity/(Math.sqrt(epsilon_r1) * x_freq[i]);
            lambda2  = light_velocity/(Math.sqrt(epsilon_r2) * x_freq[i]);
            if (Complex.Imaginary(ZL) > 0.0){
                // Inductive reactance scales with frequency: 80 ohms at 1 GHz becomes 120 ohms at
                // 1.5 GHz.
                loadZ = new Complex(Complex.Real(ZL),
                Complex.Imaginary(ZL) * x_freq[i] / frequency); // X  increases
            }
            else if ( Complex.Imaginary(ZL) < 0.0 ){
                // Capacitive reactance scales inversely: -80 ohms at 1 GHz becomes -40 ohms at 2
                // GHz.
                loadZ = new Complex(Complex.Real(ZL),
                Complex.Imaginary(ZL) * frequency / x_freq[i]);  // X decreases
            }
            // Physical lengths stay fixed, so electrical length grows with frequency: 0.03 m is
            // 0.1 wavelength at 1 GHz and 0.2 at 2 GHz.
            len1 = d1_meters/lambda1;   //  lengths in wavelengths at this frequency
            len2 = d2_meters/lambda1;
            len3 = L1_meters/lambda2;
            len4 = L2_meters/lambda2;
            zinA = EMF.computeZinAt(loadZ,Z0, len1, false);
            zinB = EMF.computeZinAt(loadZ,Z0, len2, false);
            // zinC and zinD are zinA and zinB seen through sections of impedance Z_transformer1 or
            // Z_transformer2 and length len3 or len4.
            zinC = EMF.computeZinAt(zinA,Z_transformer1,len3,false);
            zinD = EMF.computeZinAt(zinB,Z_transformer2,len4,false);
            F_array[i] = Complex.Magnitude(EMF.computeGamma(zinC,Z0, true));
            G_array[i] = Complex.Magnitude(EMF.computeGamma(zinD,Z0, true));
        }
        F_array[0] = F_array[1];   // copy to first point for plotting
        G_array[0] = G_array[1];
        // Index 500 is the design frequency. Each search stops at the first point whose value
        // reaches 0.2 and records it there. If none does, the downward search ends at index 1 and
        // the upward search at index 999, so index 1000 is never visited.
        i = 500;
        for( i1=1;i1<i; i1++){
            F1 = x_freq[i-i1];
            fpos1=i-i1;
            if ( F_array[i-i1] >= 0.2) break;
        }

        for( i1=1;i1<i; i1++){
             F2 = x_freq[i+i1];
             fpos2=i+i1;
             if ( F_array[i+i1] >= 0.2) break;
        }

        for( i1=1;i1<i; i1++){
            G1 = x_freq[i-i1];
            gpos1=i-i1;
            if ( G_array[i-i1] >= 0.2) break;
        }
        for( i1=1;i1<i; i1++){
            G2 = x_freq[i+i1];
            gpos2=i+i1;
            if ( G_array[i+i1] >= 0.2) break;
        }

        // The last sweep point is checked on its own; a value below 0.2 there marks the band as
        // running past the top of the sweep.
        if(F_array[NPoints-1] < 0.2) BigBand1 = true;
        if(G_array[NPoints-1] < 0.2) BigBand2 = true;
    }

    /**
     * Setters lock on this object, while getters read the fields without that lock.
     */
    public synchronized void setxpos(double x){  // Synchronized so only one thread accesses it at a time
        xpos = x;
    }

    /**
     * Replaces the reference only; YL, GammaL and the match results keep their old values until
     * ignition2 runs.
     */
    public synchronized void setZL(Complex c){
        ZL = c;
    }

    /**
     * Edits the current ZL object in place, so every holder of this reference sees the change,
     * including an object passed earlier to setZL(Complex).
     */
    public synchronized void setZL(double real, double imaginary){
        ZL.setReal(real);
        ZL.setImaginary(imaginary);
    }

    public synchronized void setZin(Complex c){
        Zin = c;
    }

    public Complex getZin(){
        return Zin;
    }

    public synchronized void setYin(Complex c){
        Yin = c;
    }

    public Complex getYin(){
        return Yin;
    }

    public Complex getZL(){   // load impedance
        return ZL;
    }

    public Complex getYL(){   // load admittance
        return YL;
    }



    public synchronized void setPaintY(boolean paintY){
        this.paintY = paintY;
    }

    public boolean getPaintY(){
        return paintY;
    }

    public synchronized void setZ0(double x){
        Z0 = x;
    }

    public synchronized void setZ0old(double x){
        Z0old = x;
    }

    public synchronized void setSleep(int x){
        sleeptime = x;
    }

    public int getSleep(){
        return sleeptime;
    }

    public synchronized void setDrawTransformer1(boolean b){
        drawTransformer1 = b;
    }


    public boolean getDrawTransformer1(){
        return drawTransformer1;
    }

    public synchronized void setDrawTransformer2(boolean b){
        drawTransformer2 = b;
    }


    public boolean getDrawTransformer2(){
        return drawTransformer2;
    }

    public synchronized void setAtInput(boolean b){
        AtInput = b;
    }

    public boolean getAtInput(){
        return AtInput;
    }

    public boolean getTrace(){
        return IsTraceOn;
    }

    public synchronized void setTrace(boolean b){
        IsTraceOn = b;
    }

    public double getZ0(){
        return Z0;
    }

    public double getZ0old(){
        return Z0old;
    }

    public int getStepNumber(){
        return stepnumber;
    }

    public synchronized void setStepNumber(int i){
        stepnumber = i;
    }

    /**
     * Clamped at MaxSteps, so another increment from 13 stays at 13.
     */
    public synchronized void StepIncrement(){
        stepnumber++;
        if ( stepnumber > MaxSteps)
            stepnumber = MaxSteps;
    }

    /**
     * Clamped at 1, so a decrement from 1, or from the starting 0, gives 1.
     */
    public synchronized void StepDecrement(){
        stepnumber--;
        if ( stepnumber < 1)
            stepnumber = 1;
    }
}
