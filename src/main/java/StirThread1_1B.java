/**
 * Disables the controls and waits 400 ms. It then sets the shared input impedance and admittance
 * to the real parts of Zin1 and of its inverse, with zero imaginary parts. It draws them on the
 * SmithPanel2 chart, passing Z_transformer1 as the reference impedance where StirThread1_0B passes
 * Z0.
 */
class StirThread1_1B extends Thread
{
    int i=0;
    double dx;
    StateVars state; // state variables of simulation
    SmithPanel2 smithpanel2;  // Smith chart panel
    CircuitCanvas circuitcanvas;  // circuit
    ControlPanel controlpanel;   // used to disable controls

    StirThread1_1B (StateVars state, SmithPanel2  smithpanel2, CircuitCanvas circuitcanvas, ControlPanel controlpanel ){
        this.state = state; this.smithpanel2 = smithpanel2; this.circuitcanvas = circuitcanvas;
        this.controlpanel = controlpanel;

    }

    public void run(){

        controlpanel.setEnabled(false);  // disable controlpanel
        smithpanel2.sc.OverRide = true;
        smithpanel2.set_swr_line(true);
        smithpanel2.set_swr_circle(true);
        try{
            sleep(400);
            // Relies on StateVars.ignition having set Zin1. A null Zin1 throws here, the catch
            // swallows it, and the thread just re-enables the controls.
            state.setZin(new Complex(state.Zin1.Real(), 0));
            state.setYin( new Complex( EMF.Inv(state.Zin1).Real(),0));
            if( smithpanel2.isVisible()&& smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();

            smithpanel2.set_swr_line(true);
            smithpanel2.set_swr_circle(true);
            smithpanel2.setYin( state.getYin(), state.Z_transformer1);
            smithpanel2.setZin( state.getZin(), state.Z_transformer1);
            if( smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
        }catch(Exception e){}
        controlpanel.setEnabled(true);  // enable control panel
    }
}
