/**
 * Disables the controls and waits 400 ms. It then sets the shared input impedance and admittance
 * to the real parts of Zin1 and of its inverse, with zero imaginary parts. It shows them on the
 * SmithPanel chart, passing Z_transformer1 as the reference impedance where StirThread1_0 passes
 * Z0.
 */
class StirThread1_1 extends Thread
{
    int i=0;
    double dx;
    StateVars state; // state variables of simulation
    SmithPanel smithpanel;  // Smith chart panel
    CircuitCanvas circuitcanvas;  // circuit
    ControlPanel controlpanel;   // used to disable controls

    StirThread1_1 (StateVars state, SmithPanel  smithpanel, CircuitCanvas circuitcanvas, ControlPanel controlpanel ){
        this.state = state; this.smithpanel = smithpanel; this.circuitcanvas = circuitcanvas;
        this.controlpanel = controlpanel;

    }

    public void run(){

        controlpanel.setEnabled(false);  // disable controlpanel
        smithpanel.sc.OverRide = true;
        smithpanel.set_swr_line(true);
        smithpanel.set_swr_circle(true);
        try{
            sleep(400);
            // Zin1 is set by StateVars.ignition. If it is still null this throws, the catch
            // swallows it and only the re-enabling of the controls runs.
            state.setZin(new Complex(state.Zin1.Real(), 0));
            state.setYin( new Complex( EMF.Inv(state.Zin1).Real(),0));
            if( smithpanel.isVisible()&& smithpanel.sc.isVisible())
                smithpanel.sc.repaint();

            smithpanel.set_swr_line(true);
            smithpanel.set_swr_circle(true);
            smithpanel.setYin( state.getYin(), state.Z_transformer1);
            smithpanel.setZin( state.getZin(), state.Z_transformer1);
            if( smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
        }catch(Exception e){}
        controlpanel.setEnabled(true);  // enable control panel
    }
}
